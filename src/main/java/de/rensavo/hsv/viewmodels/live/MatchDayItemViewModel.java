/*
 * Declares bindable slots for a match-day row's image, logo, caption, label and count. This class
 * creates none of the subjects, so each field stays null until assigned, and its constructor
 * passes null to RxItemViewModel.
 */
package de.rensavo.hsv.viewmodels.live;

import android.net.Uri;

import de.rallalor.core.api.models.rows.MatchDayRow;
import de.rallalor.core.rx.RxItemViewModel;

import rx.subjects.BehaviorSubject;

public class MatchDayItemViewModel extends RxItemViewModel<MatchDayRow>
{
    public BehaviorSubject<Uri> imageUrl;
    public BehaviorSubject<Uri> logoUrl;
    public BehaviorSubject<String> caption;
    public BehaviorSubject<String> label;
    public BehaviorSubject<Integer> count;

    protected MatchDayItemViewModel()
    {
        super(null);
    }
}
