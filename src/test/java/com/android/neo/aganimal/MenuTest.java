/*
 * Tests the options menu by letting the activity fill a Menu, calling its item handler directly,
 * and inspecting the latest AlertDialog that Robolectric recorded. Each test starts a new activity
 * through AganimalTest.start. The calculator tests fill the dialog's two fields, click its button,
 * and then check the result text or the latest toast.
 */
package com.android.neo.aganimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The options menu: universal calculator, months table, about box and exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final Aganimal activity = AganimalTest.start();

	/** Chooses the item from the menu that the activity inflates, checking its title. */
	private AlertDialog choose(int item, int title) {
		// The PopupMenu serves only to supply an empty Menu for onCreateOptionsMenu to inflate
		// into.
		Menu menu = new PopupMenu(activity, activity.findViewById(R.id.backlayout)).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		// Checking the title catches an item id that has been wired to the wrong label.
		assertEquals(activity.getString(title), menu.findItem(item).getTitle().toString());
		assertTrue(activity.onOptionsItemSelected(menu.findItem(item)));
		// For the exit item, the returned dialog is not used.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Fills the calculator's two fields and presses its button. */
	private static void calculate(AlertDialog dialog, String lifeSpan, String age) {
		((EditText) dialog.findViewById(R.id.lifex)).setText(lifeSpan);
		((EditText) dialog.findViewById(R.id.animage)).setText(age);
		// performClick runs the button's handler synchronously, so the result and any toast are
		// ready as soon as it returns.
		dialog.findViewById(R.id.button).performClick();
	}

	@Test
	public void universalCalculatorGivesEightyTimesAgeOverLifeSpan() {
		AlertDialog dialog = choose(R.id.item1, R.string.universal);
		assertEquals(activity.getString(R.string.cuni), shadowOf(dialog).getTitle().toString());
		// 80 × 5 / 10 = 40 and 80 × 2 / 16 = 10, both shown with two decimals.
		calculate(dialog, "10", "5");
		assertEquals("40.00 ans", text(dialog, R.id.humanimage));
		calculate(dialog, "16", "2");
		assertEquals("10.00 ans", text(dialog, R.id.humanimage));
		// The dialog stays open after a calculation, so several calculations can be made in a row.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void universalCalculatorWarnsOfEmptyFieldsAndMalformedNumbers() {
		AlertDialog dialog = choose(R.id.item1, R.string.universal);
		// Both fields empty gets its own warning, distinct from an empty life span alone or an
		// empty age alone.
		calculate(dialog, "", "");
		assertEquals(activity.getString(R.string.caution5), ShadowToast.getTextOfLatestToast());
		calculate(dialog, "", "5");
		assertEquals(activity.getString(R.string.caution4), ShadowToast.getTextOfLatestToast());
		calculate(dialog, "10", "");
		assertEquals(activity.getString(R.string.caution), ShadowToast.getTextOfLatestToast());
		calculate(dialog, ".", "5");
		assertEquals(activity.getString(R.string.caution2), ShadowToast.getTextOfLatestToast());
		// After each failed input, the result field is left empty.
		assertEquals("", text(dialog, R.id.humanimage));
	}

	@Test
	public void equivalenceShowsTheMonthsTable() {
		AlertDialog dialog = choose(R.id.item2, R.string.equivalence);
		assertEquals(activity.getString(R.string.month), shadowOf(dialog).getTitle().toString());
		// Spot-checks three rows of the months table against their string resources.
		assertEquals(activity.getString(R.string.M01), text(dialog, R.id.TextView01));
		assertEquals(activity.getString(R.string.M04), text(dialog, R.id.TextView04));
		assertEquals(activity.getString(R.string.M11), text(dialog, R.id.TextView11));
	}

	@Test
	public void aboutShowsItsTexts() {
		AlertDialog dialog = choose(R.id.item3, R.string.about);
		assertEquals(activity.getString(R.string.abouta), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.dev), text(dialog, R.id.text));
		assertEquals(activity.getString(R.string.tha1), text(dialog, R.id.tr1));
	}

	@Test
	public void exitClosesTheActivity() {
		choose(R.id.item4, R.string.exit);
		// Exit closes the activity directly, without opening any dialog.
		assertTrue(activity.isFinishing());
	}
}
