/*
 * Converts an animal's age into a human-equivalent age and shows it next to a picture of the
 * chosen animal. Choosing an entry in the spinner swaps the picture and clears both the age field
 * and the result. Pressing Enter in the age field parses the number, applies the piecewise linear
 * formula for the selected spinner position, and prints the value or shows a warning toast. The
 * options menu opens a dialog for a general formula from a lifespan, two dialogs that only show
 * layouts, or closes the activity.
 */
package com.android.neo.aganimal;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class Aganimal extends Activity {
	LinearLayout backg = null;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		final Spinner animal = (Spinner) findViewById(R.id.spinner1); //depliant
		final ImageView animalpic = (ImageView) findViewById(R.id.anipic); //image de l'animal
		final EditText editA = (EditText) findViewById(R.id.editText1); //Entrer l'age de l'animal
		final TextView resultAg = (TextView) findViewById(R.id.textView2); //résultat de l'age de l'animal

		animal.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The spinner's item id picks the picture, while the key listener uses the selected
			// position; ids 0 to 14 each map to one drawable, and any other id leaves the picture
			// unchanged.
			int op = (int)parent.getItemIdAtPosition(position); //chiffre correspondant à chaque liste
			// Clearing both fields on every selection means a result computed for the previous
			// animal is never left beside the new picture.
			resultAg.setText(""); //reset edittext résultat
			editA.setText(""); //reset edittext saisir
			if (op==0){ //chat
				animalpic.setImageResource(R.drawable.chat);
			} else if (op==1){ //cheval
				animalpic.setImageResource(R.drawable.cheval);
			} else if (op==2){ //chien gros
				animalpic.setImageResource(R.drawable.chien_gros);
			} else if (op==3){ //chien moyen
				animalpic.setImageResource(R.drawable.chien_moyen);
			} else if (op==4){ //chien petit
				animalpic.setImageResource(R.drawable.chien_petit);
			} else if (op==5){ //chinchilla
				animalpic.setImageResource(R.drawable.chinchilla);
			} else if (op==6){ //cobaye
				animalpic.setImageResource(R.drawable.cobaye);
			} else if (op==7){ //ecureuil de core
				animalpic.setImageResource(R.drawable.ecureuil_coree);
			} else if (op==8){ //furet
				animalpic.setImageResource(R.drawable.furet);
			} else if (op==9){ //gerbille
				animalpic.setImageResource(R.drawable.gerbille);
			} else if (op==10){ //hamster
				animalpic.setImageResource(R.drawable.hamster);
			} else if (op==11){ //lapin
				animalpic.setImageResource(R.drawable.lapin);
			} else if (op==12){ //octodon
				animalpic.setImageResource(R.drawable.octodon);
			} else if (op==13){ //rat
				animalpic.setImageResource(R.drawable.rat);
			} else if (op==14){ //souris
				animalpic.setImageResource(R.drawable.souris);
			}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) { //when selection disappeared
			}
		});
		editA.setOnKeyListener(new OnKeyListener() { //pour le EditText (action animal)
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction()!=KeyEvent.ACTION_DOWN) return false; //une seule fois par touche
				final String text = editA.getText().toString(); //text saisi par user
				// Read on each key press, so the formula always follows the current spinner choice
				// rather than the one made when the listener was set.
				final int kp = animal.getSelectedItemPosition(); //chiffre correspondant à chaque liste
				// With no required integer digit, 21.5 formats as "21.50" and 0.5 as ".50".
				final DecimalFormat df = new DecimalFormat("####.00"); //using a specific pattern
				String y = " "+ getString(R.string.years); //TextView résultat
				// Key-up events stop above, so Enter runs once per press.
				if ((keyCode==KeyEvent.KEYCODE_ENTER) && !(text.isEmpty())) { //touche "enter"
				  // Text such as "." or "1.2.3" is not a number: warn as for other keys.
				  double ag;
				  try {
					ag=Double.valueOf(editA.getText().toString()); //age saisi par user en double
				  } catch (NumberFormatException e) {
					resultAg.setText(""); //reset edittext résultat
					Toast.makeText(Aganimal.this,R.string.caution2, Toast.LENGTH_LONG).show();
					return false; //end
				  }
				  // The cat segments meet at their ends, so the curve has no jumps: 0.5 gives 18
				  // from both sides, 1 gives 19, 2 gives 24, 18 gives 88 and 20 gives 100. For
				  // example, 1.5 gives 5*0.5+19 = 21.5.
				  if (kp==0){ //chat
					if (ag<=0.5) { //0.5
						ag=ag*36;
					} else if (ag > 0.5 && ag < 1) { //entre 0.5 jusqu'à 1
						ag=ag-0.5;
						ag=2*ag+18;
					} else if (ag== 1){
						ag=19;
					} else if (ag > 1 && ag < 2){ //entre 1 jusqu'à 2
						ag=ag-1;
						ag=5*ag+19;
					} else if (ag== 2){
						ag=24;
					} else if (ag > 2 && ag <=18){
						ag=ag-2;
						ag=4*ag+24; //entre 2 jusqu'à 18
					} else if (ag > 18 && ag <=20){
						ag=ag-18;
						ag=6*ag+88; //entre 18 jusqu'à 20
					} else if (ag > 20) {
						ag=ag-20;
						ag=10*ag+100;
					}
				  } else if (kp==1){ //cheval
					  // A plain ratio: 4 years gives 12.
					  ag=ag*3;
				  } else if (kp==2){ //chien gros
					  // Parses the same text again; the value equals ag parsed above.
					  ag=Double.valueOf(editA.getText().toString());
					  // Large dog segments also join: 0.5 gives 8, 1 gives 16, 2 gives 22; for
					  // example 3 gives 9*1+22 = 31.
					  if (ag<=0.5) { //0.5
							ag=ag*16;
						} else if (ag > 0.5 && ag < 1) { //entre 0.5 jusqu'à 1
							ag=ag-0.5;
							ag=16*ag+8;
						} else if (ag== 1){
							ag=16;
						} else if (ag > 1 && ag < 2){ //entre 1 jusqu'à 2
							ag=ag-1;
							ag=6*ag+16;
						} else if (ag== 2){
							ag=22;
						} else if (ag > 2){
							ag=ag-2;
							ag=9*ag+22;
						}
				  } else if (kp==3){ //chien moyen
					  ag=Double.valueOf(editA.getText().toString());
					  // Medium dog: 0.5 gives 10, 1 gives 16*0.5+10 = 18, 2 gives 9+18 = 27, and
					  // each year after that adds 6.
					  if (ag<=0.5) { //0.5
							ag=ag*20;
						} else if (ag > 0.5 && ag < 1) { //entre 0.5 jusqu'à 1
							ag=ag-0.5;
							ag=16*ag+10;
						} else if (ag== 1){
							ag=18;
						} else if (ag > 1 && ag < 2){ //entre 1 jusqu'à 2
							ag=ag-1;
							ag=9*ag+18;
						} else if (ag== 2){
							ag=27;
						} else if (ag > 2){
							ag=ag-2;
							ag=6*ag+27;
						}
				  } else if (kp==4){ //chien petit
					  ag=Double.valueOf(editA.getText().toString());
					  // Small dog follows the same shape as the cat with earlier breakpoints: 0.5
					  // gives 15, 1 gives 20, 2 gives 28, 17 gives 4*15+28 = 88, 19 gives 6*2+88 =
					  // 100.
					  if (ag<=0.5) { //0.5
						    ag=ag*30;
						} else if (ag > 0.5 && ag < 1) { //entre 0.5 jusqu'à 1
							ag=ag-0.5;
							ag=10*ag+15;
						} else if (ag== 1){
							ag=20;
						} else if (ag > 1 && ag < 2){ //entre 1 jusqu'à 2
							ag=ag-1;
							ag=8*ag+20;
						} else if (ag== 2){
							ag=28;
						} else if (ag > 2 && ag <= 17){
							ag=ag-2;
							ag=4*ag+28; //entre 2 jusqu'à 17
						} else if (ag > 17 && ag <= 19){
							ag=ag-17;
							ag=6*ag+88; //entre 17 jusqu'à 19
						} else if (ag > 19) {
							ag=ag-19;
							ag=10*ag+100;
						}
				  } else if (kp==5){ //chinchilla
					  // 0.5*31.04 equals 15.52, so the exact-0.5 branch and the line above it
					  // agree; 2 gives 6.26*1.5+15.52 = 24.91.
					  if (ag<0.5) { //0.5
						  ag=ag*31.04;
					  } else if (ag == 0.5) {
						  ag=15.52;
					  } else if (ag > 0.5) { //au-delà de 0.5
						  ag=ag-0.5;
						  ag=6.26*ag+15.52;
					  }
				  } else if (kp==6){ //cobaye
					  ag=Double.valueOf(editA.getText().toString());
					  ag=13.83*ag;
				  } else if (kp==7){ //ecureuil de core
					  // 1 gives 15, and each later year adds about 13.333, so 4 gives about 55.
					  if (ag<=1){
						  ag=ag*15;
					  } else if (ag > 1){
						  ag=ag-1;
						  ag=13.333*ag+15;
					  }
				  } else if (kp==8){ //furet
					  // Ferret segments join at each breakpoint: 1 gives 20, 2 gives 27, 3 gives
					  // 35, 5 gives 53, 7 gives 69, 9 gives 83, 10 gives 91, and 12 gives 7*2+91 =
					  // 105.
					  if (ag<0.5) { //0.5
						ag=ag*32;
					  } else if (ag == 0.5) {
						ag=16;
					  } else if (ag > 0.5 && ag <= 1) { //entre 0.5 jusqu'à 1
						ag=ag-0.5;
						  ag=8*ag+16;
					  } else if (ag > 1 && ag <= 2) { //entre 1 jusqu'à 2
						ag=ag-1;
						ag=7*ag+20;
					  } else if (ag > 2 && ag <= 3) { //entre 2 jusqu'à 3
						ag=ag-2;
						ag=8*ag+27;
					  } else if (ag > 3 && ag <= 5) { //entre 3 jusqu'à 5
						ag=ag-3;
						ag=9*ag+35;
					  } else if (ag > 5 && ag <= 7) { //entre 5 jusqu'à 7
						ag=ag-5;
						ag=8*ag+53;
					  } else if (ag > 7 && ag<= 9) { //entre 7 jusqu'à 9
						ag=ag-7;
						ag=7*ag+69;
					  } else if (ag> 9 && ag<= 10){
						ag=ag-9;
						ag=8*ag+83;
					  } else if (ag> 10){
						ag=ag-10;
						ag=7*ag+91;
					  }
				  } else if (kp==9) { //gerbille
					  // 0.083 is the month cut-off; 0.25 gives 20.95*0.167+1.5, about 5, which is
					  // where the last segment starts.
					  if (ag < 0.083) {
						ag = ag * 18;
					  } else if (ag == 0.083) {
						  ag=1.5;
					  } else if (ag > 0.083 && ag <= 0.25){
						  ag=ag-0.083;
						  ag=20.95*ag+1.5;
					  } else if (ag > 0.25){
						  ag=ag-0.25;
						  ag=20*ag+5;
					  }
				  } else if (kp==10) { //hamster
					  // Hamster breakpoints: 0.083 gives about 2, 0.25 gives 25.4491*0.167+2,
					  // about 6.25, and 0.5 gives 25*0.25+6.25 = 12.5.
					  if (ag < 0.083) {
						ag = ag * 24.1;
					  } else if (ag == 0.083) {
						  ag=2;
					  } else if (ag > 0.083 && ag <= 0.25){
						  ag=ag-0.083;
						  ag=25.4491*ag+2;
					  } else if (ag > 0.25 && ag <= 0.5){
						  ag=ag-0.25;
						  ag=25*ag+6.25;
					  } else if (ag > 0.5){
						  ag=ag-0.5;
						  ag=25*ag+12.5;
					  }
				  } else if (kp==11) { //lapin
					  // Exactly 0.5 is caught by the equality test first, so the next branch only
					  // sees values above 0.5. Joins: 1 gives 24, 2 gives 48, 3 gives 64, 4 gives
					  // 72, 8 gives 88, 10 gives 100.
					  if (ag < 0.5) {
						ag = ag * 38;
					  } else if (ag == 0.5) {
						  ag=19;
					  } else if (ag >= 0.5 && ag <= 1){
						  ag=ag-0.5;
						  ag=10*ag+19;
					  } else if (ag > 1 && ag <= 2){
						  ag=ag-1;
						  ag=24*ag+24;
					  } else if (ag > 2 && ag <= 3){
						  ag=ag-2;
						  ag=16*ag+48;
					  } else if (ag > 3 && ag <= 4){
						  ag=ag-3;
						  ag=8*ag+64;
					  } else if (ag > 4 && ag <= 8){
						  ag=ag-4;
						  ag=4*ag+72;
					  } else if (ag > 8 && ag <= 10){
						  ag=ag-8;
						  ag=6*ag+88;
					  } else if (ag > 10){
						  ag=ag-10;
						  ag=10*ag+100;
					  }
				  } else if (kp==12){ //octodon
					 ag=Double.valueOf(editA.getText().toString())*6;
				  } else if (kp==13) { //rat
					  // Rat breakpoints: 0.166 gives about 4, 0.5 gives 26.9461*0.334+4, about 13,
					  // 1 gives 26 and 2 gives 53; 3 gives 27+53 = 80.
					  if (ag <= 0.166) {
						ag = ag * 24.1;
					  } else if (ag > 0.166 && ag < 0.5) {
						  ag=ag-0.166;
						  ag=26.9461*ag+4;
					  } else if (ag >= 0.5 && ag <1){
						  ag=ag-0.5;
						  ag=26*ag+13;
					  } else if (ag == 1){
						  ag=26;
					  } else if (ag > 1 && ag < 2){
						  ag=ag-1;
						  ag=27*ag+26;
					  } else if (ag == 2){
						  ag = 53;
					  } else if (ag > 2){
						  ag=ag-2;
						  ag=27*ag+53;
					  }
				  } else if (kp==14){ //souris
					ag=Double.valueOf(editA.getText().toString())*33;
				  }

				  // Checked before the upper limit, so a converted value of exactly -1 shows the
				  // in-progress message and nothing else is printed.
				  if (ag==-1) { //age = -1
					resultAg.setText(""); //reset edittext résultat
					Toast.makeText(Aganimal.this,R.string.inprogress, Toast.LENGTH_LONG).show();
				  } else if (ag>=200) { //age >= 200
					resultAg.setText(""); //reset edittext résultat
					Toast.makeText(Aganimal.this,R.string.caution3, Toast.LENGTH_LONG).show();
				  } else {
					// The number goes in front of the suffix built earlier, e.g. "21.50" plus a
					// space and the years string.
					y = df.format(ag)+y;
					resultAg.setText(y);
				  }
				  return false; //end
				} else if ((keyCode==KeyEvent.KEYCODE_ENTER) && (text.isEmpty())) { //Edittext is empty
					// Enter on an empty field is handled apart from parsing, so it warns with its
					// own message instead of throwing.
					resultAg.setText(""); //reset edittext résultat
					Toast.makeText(Aganimal.this,R.string.caution, Toast.LENGTH_LONG).show();
					return false; //end
				} else if ((keyCode!=KeyEvent.KEYCODE_BACK) && (keyCode!=KeyEvent.KEYCODE_0) && (keyCode!=KeyEvent.KEYCODE_1) && (keyCode!=KeyEvent.KEYCODE_2)
						&& (keyCode!=KeyEvent.KEYCODE_3) && (keyCode!=KeyEvent.KEYCODE_4) && (keyCode!=KeyEvent.KEYCODE_5) && (keyCode!=KeyEvent.KEYCODE_6)
						&& (keyCode!=KeyEvent.KEYCODE_7) && (keyCode!=KeyEvent.KEYCODE_8) && (keyCode!=KeyEvent.KEYCODE_9) && (keyCode!=KeyEvent.KEYCODE_PERIOD)
						&& (keyCode!=KeyEvent.KEYCODE_DEL) && (keyCode!=KeyEvent.KEYCODE_MENU)){ //Si autres touches that's not numbers
					// Keys outside digits, period, back, delete, menu and Enter clear the result
					// and warn; returning false leaves the event unconsumed, so the view's own key
					// handling still runs.
					resultAg.setText(""); //reset edittext résultat
					Toast.makeText(Aganimal.this,R.string.caution2, Toast.LENGTH_LONG).show();
					return false; //end
				}
				// Allowed keys such as digits fall through here and are not consumed, so they are
				// typed into the field as usual.
				return false;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	MenuInflater inflater = getMenuInflater();
	// The menu resource decides which item ids exist; onOptionsItemSelected matches them by id.
	inflater.inflate(R.menu.option, menu);
	return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) //Menu event click
	{
	    // Set to false only in the default case, so unknown items are passed on to the framework.
	    boolean event = true;
	    switch (item.getItemId())
	    {
	case R.id.item1: //universal
		LayoutInflater inf1 = LayoutInflater.from(this);
		// Inflated anew on each menu click and captured by the button listener, so each dialog
		// reads and writes its own fields.
		final View cun = inf1.inflate(R.layout.universal, null);
	    AlertDialog.Builder uni = new AlertDialog.Builder(this);
	    uni.setView(cun);
	    uni.setTitle(R.string.cuni);
	    uni.setIcon(android.R.drawable.star_big_off);
	    final Button valider = (Button) cun.findViewById(R.id.button);
	    // The button sits inside the custom view, so clicking it leaves the dialog open and the
	    // result can be recomputed after editing.
	    valider.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View v) {
	    	final EditText life = (EditText) cun.findViewById(R.id.lifex); //saisir l'esperance de vie de base
	    	final EditText animal = (EditText) cun.findViewById(R.id.animage);
	    	final String slife = life.getText().toString();
	    	final String sanimal = animal.getText().toString();
	    	final DecimalFormat df = new DecimalFormat("####.00"); //using a specific pattern
	    	String y = " "+ getString(R.string.years);
	    	double result=0;     
	    	
	    	// Both-empty is tested first so it gets its own message; otherwise the first empty
	    	// field decides which warning appears.
	    	if ((sanimal.isEmpty()) && (slife.isEmpty())){ // two edittexts are empty
	    		Toast.makeText(Aganimal.this,R.string.caution5, Toast.LENGTH_LONG).show();
	    	} else if (slife.isEmpty()) { //saisir l'esperange de vie de base is empty
	    		Toast.makeText(Aganimal.this,R.string.caution4, Toast.LENGTH_LONG).show();
	        } else if (sanimal.isEmpty()) { //saisir l'age de l'animal is empty
	        	Toast.makeText(Aganimal.this, R.string.caution, Toast.LENGTH_LONG).show();
	        } else {
	    		TextView n = (TextView) cun.findViewById(R.id.humanimage);
	    		double lifex, animagex;
	    		try {
	    			lifex=Double.valueOf(life.getText().toString());
	    			animagex=Double.valueOf(animal.getText().toString());
	    		} catch (NumberFormatException e) { //"." ou "1.2.3"
	    			Toast.makeText(Aganimal.this, R.string.caution2, Toast.LENGTH_LONG).show();
	    			return;
	    		}
	    		// Scales the animal's age to an 80-year human lifespan: a 6-year-old with a
	    		// 15-year lifespan gives 80*6/15 = 32.00.
	    		result = (80*animagex)/lifex;
	    		y = df.format(result)+y;
	    		n.setText(y);
	    	}
	      }
	    });
	    uni.show();
	event = true;
	break;

	case R.id.item2: //equivalence
		LayoutInflater inf2 = LayoutInflater.from(this);
		// Shows a fixed layout with no listeners; nothing is computed.
		View equivalenceView = inf2.inflate(R.layout.equivalence, null);
	    AlertDialog.Builder equ = new AlertDialog.Builder(this);
	    equ.setView(equivalenceView);
	    equ.setTitle(R.string.month);
	    equ.setIcon(android.R.drawable.ic_menu_help);
	    equ.show();
	event = true;
	break;

	case R.id.item3: //about
		LayoutInflater inf3 = LayoutInflater.from(this);
		View aboutView = inf3.inflate(R.layout.about, null);
	    AlertDialog.Builder abo = new AlertDialog.Builder(this);
	    abo.setView(aboutView);
	    abo.setTitle(R.string.abouta);
	    abo.setIcon(android.R.drawable.ic_menu_info_details);
	    abo.show();
	event = true;
	break;

	case R.id.item4:
	// Closes the activity.
	finish();
	event = true;
	break;

	default:
	event = false; //aucune définition
	break;
	}
	return event;
	}
}
