/*
 * Holds one player's display values as public BehaviorSubject fields. None of the fields is
 * created here, so each stays null until code outside this class assigns it. The constructor
 * passes a null context to RxViewModel.
 */
package de.rensavo.hsv.fragments.live;

import de.rallalor.core.rx.RxViewModel;

import rx.subjects.BehaviorSubject;

public class FormationPlayerViewModel extends RxViewModel {
    public BehaviorSubject<String> nameSubject;
    public BehaviorSubject<String> subtitleSubject;
    public BehaviorSubject<Float> ratingSubject;
    public BehaviorSubject<Integer> minutesSubject;
    public BehaviorSubject<Integer> goalsSubject;
    public BehaviorSubject<Integer> cardsSubject;

    protected FormationPlayerViewModel() {
        super(null);
    }

}
