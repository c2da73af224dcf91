/*
 * Tests the main screen by launching the activity through the package's launch intent and driving
 * its spinner, age field and result view as a user would. JUnit builds a new instance for each
 * test, so the field initialisers give every test a freshly launched activity. The helpers select
 * a spinner position and run the main looper, type an age and send Enter, then read the result
 * text or the drawable the picture was loaded from.
 */
package com.android.neo.aganimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen: choose an animal, type its age, press Enter, read the human age. */
@RunWith(RobolectricTestRunner.class)
public class AganimalTest {

	/** Starts the activity that the manifest launches, as the launcher would. */
	static Aganimal start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails fast if the manifest's launcher entry ever points at another activity.
		assertEquals(Aganimal.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start and resume, so the views exist before the fields below look
		// them up.
		return Robolectric.buildActivity(Aganimal.class, launch).setup().get();
	}

	/**
	 * Fields initialise in order, so the activity exists before the view lookups that follow.
	 */
	private final Aganimal activity = start();
	private final Spinner animal = activity.findViewById(R.id.spinner1);
	private final EditText age = activity.findViewById(R.id.editText1);
	private final TextView result = activity.findViewById(R.id.textView2);

	private void choose(int position) {
		animal.setSelection(position);
		// The selection callback is posted to the main looper, and idling it runs the listener
		// that swaps the picture and clears both fields before the test reads them.
		ShadowLooper.idleMainLooper();
	}

	private void press(int keyCode) {
		// Only a key-down event is sent, and that is enough to trigger the activity's reaction.
		age.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** The result shown for an animal of the given age, typed and entered. */
	private String humanAge(int position, String years) {
		choose(position);
		age.setText(years);
		press(KeyEvent.KEYCODE_ENTER);
		return result.getText().toString();
	}

	private int picture() {
		ImageView pic = activity.findViewById(R.id.anipic);
		// getCreatedFromResId gives the resource id the drawable was built from, which is compared
		// with R.drawable ids.
		return shadowOf(pic.getDrawable()).getCreatedFromResId();
	}

	/** Just below, on and just above a break point, the curve gives the same rounded result. */
	private void assertJoins(int position, double point) {
		// The three strings must match exactly, so the two curve pieces must agree to two decimals
		// around the point; for example, point 2 is checked near 1.9999 and 2.0001.
		String on = humanAge(position, Double.toString(point));
		assertEquals(on, humanAge(position, Double.toString(point - 0.0001)));
		assertEquals(on, humanAge(position, Double.toString(point + 0.0001)));
	}

	@Test
	public void startsOnTheMainScreen() {
		// There are 15 entries, so positions 0 to 14 are valid in the tests below.
		assertEquals(15, animal.getCount());
		assertEquals("Chat", animal.getSelectedItem());
		assertEquals(R.drawable.chat, picture());
	}

	@Test
	public void choosingAnAnimalShowsItsPictureAndClearsBothFields() {
		age.setText("3");
		result.setText("12.00 ans");
		choose(7);
		assertEquals(R.drawable.ecureuil_coree, picture());
		assertEquals("", age.getText().toString());
		assertEquals("", result.getText().toString());
		choose(14);
		assertEquals(R.drawable.souris, picture());
	}

	@Test
	public void enterShowsTheHumanAge() {
		// For example, 1.5 years at position 0 shows as "21.50 ans": two decimals followed by "
		// ans".
		assertEquals("21.50 ans", humanAge(0, "1.5"));
		assertEquals("40.00 ans", humanAge(2, "4"));
	}

	@Test
	public void curvesJoinAtTheirBreakPoints() {
		assertJoins(0, 2);    // chat
		assertJoins(4, 17);   // chien petit
		assertJoins(8, 5);    // furet
		assertJoins(11, 4);   // lapin
		assertJoins(13, 0.5); // rat
	}

	@Test
	public void mendedCurvesJoinTooChinchillaAndSquirrel() {
		assertJoins(5, 0.5);
		// Pins the value on the break point as well, so a curve that still joins but shifts as a
		// whole would fail.
		assertEquals("15.52 ans", humanAge(5, "0.5"));
		assertJoins(7, 1);
		assertEquals("15.00 ans", humanAge(7, "1"));
		assertEquals("24.91 ans", humanAge(5, "2"));
	}

	@Test
	public void toastsWarnOfAnEmptyFieldATooHighAgeAMalformedNumberAndOtherKeys() {
		humanAge(0, "");
		assertEquals(activity.getString(R.string.caution), ShadowToast.getTextOfLatestToast());
		// An age of 7 at position 14 is rejected with a toast, and the result stays empty.
		assertEquals("", humanAge(14, "7"));
		assertEquals(activity.getString(R.string.caution3), ShadowToast.getTextOfLatestToast());
		assertEquals("", humanAge(0, "."));
		assertEquals(activity.getString(R.string.caution2), ShadowToast.getTextOfLatestToast());
		// Clearing the recorded toasts lets the null check below see only toasts caused by the
		// following key presses.
		ShadowToast.reset();
		// Digit and period keys raise no toast; only the letter key afterwards draws the
		// malformed-number warning.
		press(KeyEvent.KEYCODE_5);
		press(KeyEvent.KEYCODE_PERIOD);
		assertNull(ShadowToast.getLatestToast());
		press(KeyEvent.KEYCODE_A);
		assertEquals(activity.getString(R.string.caution2), ShadowToast.getTextOfLatestToast());
	}
}
