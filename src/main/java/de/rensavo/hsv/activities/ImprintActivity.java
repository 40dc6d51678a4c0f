/*
 * Shows a single content page: onCreate sets the layout and adds a PageFragment built for
 * "impressum_hsv", with false as its second argument, into the imprintActivity_content container.
 */
package de.rensavo.hsv.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.fragments.PageFragment;

public class ImprintActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_imprint);
		getSupportFragmentManager().beginTransaction().add(R.id.imprintActivity_content, PageFragment.newInstance("impressum_hsv", false)).commit();
	}
}
