/*
 * Builds the app's message dialog from a chain of setters, each of which only records a value on
 * the builder. create inflates message_dialog, shows or hides each part according to what was
 * recorded, and wires both buttons through bindButton. The builder keeps the dialog it created,
 * which dismiss closes, and the input line it found, which getEditString reads. Both therefore
 * only mean something after create has run. Builder is the same builder under a shorter name, and
 * a subclass can supply its own dialog through newDialog.
 */
package com.valdatro.handneartech.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdatro.handneartech.ChoiceListener;
import com.valdatro.handneartech.R;

/**
 * The app's message dialog: a title, a message (HTML), an optional input line or loading wheel,
 * and up to two buttons. A button only calls its listener; the listener dismisses the dialog.
 */
public class MessageDialog extends Dialog {

	public MessageDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	public static class MessageDialogBuilder {
		protected final Context context;
		private CharSequence title;
		/** A line that stands in the title's place even when hideTitle was called (the wait time). */
		private Spanned spannedTitle;
		private CharSequence message;
		private CharSequence elseMessage;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		private boolean titleHidden;
		private boolean blueRight;
		private boolean blueLeft;
		private boolean confirmation;
		private String colorString;
		private String editHint;
		private boolean showLoading;
		/**
		 * -1 means no gravity was set, so create leaves the message's gravity as the layout or the
		 * confirmation flag made it.
		 */
		private int gravity = -1;
		/**
		 * Set only inside create, and only when setEdit gave a hint; it stays null otherwise,
		 * which getEditString answers with an empty string.
		 */
		private EditText editText;
		private String radioLabel;
		private String radioButtonText;
		private ChoiceListener radioListener;
		/**
		 * The last dialog create made; each create replaces it, so dismiss only closes the most
		 * recent one.
		 */
		protected MessageDialog dialog;

		public MessageDialogBuilder(Context context) {
			this.context = context;
		}

		public MessageDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public MessageDialogBuilder setTitle_spanned(Spanned title) {
			this.spannedTitle = title;
			return this;
		}

		public MessageDialogBuilder hideTitle() {
			this.titleHidden = true;
			return this;
		}

		public MessageDialogBuilder setMessage(String message) {
			// callers break lines with either <br/> or \n
			this.message = message == null ? null : Html.fromHtml(message.replace("\n", "<br/>"));
			return this;
		}

		public MessageDialogBuilder setSpanned(Spanned message) {
			this.message = message;
			return this;
		}

		/** A second message under the first, in red; empty shows nothing. */
		public MessageDialogBuilder setElseMessage(String elseMessage) {
			// Unlike setMessage, newlines are not turned into <br/> here, so only HTML breaks
			// start a new line.
			this.elseMessage = elseMessage == null ? null : Html.fromHtml(elseMessage);
			return this;
		}

		/** The message reads as a left-aligned summary of what is to be confirmed. */
		public MessageDialogBuilder is_confirmation_message() {
			this.confirmation = true;
			return this;
		}

		public MessageDialogBuilder setGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		/** The right (positive) button on blue. */
		public MessageDialogBuilder is_bule_backgroud() {
			this.blueRight = true;
			return this;
		}

		/** The left (negative) button on blue. */
		public MessageDialogBuilder is_bule_backgroud_left() {
			this.blueLeft = true;
			return this;
		}

		/** The text colour of the right button, e.g. "#37BFC8". */
		public MessageDialogBuilder setColorString(String colorString) {
			this.colorString = colorString;
			return this;
		}

		/** Shows an input line with the given hint; getEditString reads it. */
		public MessageDialogBuilder setEdit(String hint) {
			this.editHint = hint;
			return this;
		}

		public String getEditString() {
			// Trims the typed text, so "  12 " comes back as "12".
			return editText == null ? "" : editText.getText().toString().trim();
		}

		/** Offers two choices under label: back to the rotation queue (0), or wait to be called (1). */
		public MessageDialogBuilder setIsRadio_style(String label) {
			this.radioLabel = label;
			return this;
		}

		/** A button that hands the chosen option (0 or 1) to the listener. */
		public MessageDialogBuilder setRadio_buttonclick(String text, ChoiceListener listener) {
			this.radioButtonText = text;
			this.radioListener = listener;
			return this;
		}

		public MessageDialogBuilder setShowLoading(boolean showLoading) {
			this.showLoading = showLoading;
			return this;
		}

		public MessageDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public MessageDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public MessageDialogBuilder setPositiveButtonListener(String text, DialogInterface.OnClickListener listener) {
			return setPositiveButton(text, listener);
		}

		public MessageDialogBuilder setNegativeButtonListener(String text, DialogInterface.OnClickListener listener) {
			return setNegativeButton(text, listener);
		}

		/** Closes the dialog this builder created. */
		public void dismiss() {
			// Does nothing before create has run.
			if (dialog != null) {
				dialog.dismiss();
			}
		}

		protected MessageDialog newDialog() {
			return new MessageDialog(context);
		}

		public MessageDialog create() {
			final MessageDialog dialog = newDialog();
			// Stored so dismiss can close this dialog later.
			this.dialog = dialog;
			View layout = LayoutInflater.from(context).inflate(R.layout.message_dialog, null);
			dialog.setContentView(layout);

			TextView titleView = (TextView) layout.findViewById(R.id.title);
			// A spanned title wins over both hideTitle and setTitle; without one, the title shows
			// only when setTitle gave text and hideTitle was not called.
			if (spannedTitle != null) {
				titleView.setText(spannedTitle);
			} else if (titleHidden || title == null) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setText(title);
			}

			TextView messageView = (TextView) layout.findViewById(R.id.message);
			// A null or empty message hides its view rather than showing a blank line.
			if (message == null || message.length() == 0) {
				messageView.setVisibility(View.GONE);
			} else {
				messageView.setText(message);
			}
			// The confirmation flag left-aligns the message, and an explicit setGravity is applied
			// after it, so setGravity wins when both are set.
			if (confirmation) {
				messageView.setGravity(Gravity.LEFT);
			}
			if (gravity != -1) {
				messageView.setGravity(gravity);
			}

			TextView elseView = (TextView) layout.findViewById(R.id.else_message);
			// The else line is made visible only for non-empty text; otherwise it keeps the
			// visibility the layout gives it.
			if (elseMessage != null && elseMessage.length() > 0) {
				elseView.setText(elseMessage);
				elseView.setVisibility(View.VISIBLE);
			}

			// The input line is looked up only here, which is why getEditString returns "" until
			// create has run with a hint.
			if (editHint != null) {
				editText = (EditText) layout.findViewById(R.id.edit);
				editText.setHint(editHint);
				editText.setVisibility(View.VISIBLE);
			}
			if (showLoading) {
				layout.findViewById(R.id.loading).setVisibility(View.VISIBLE);
			}

			Button positive = (Button) layout.findViewById(R.id.positiveButton);
			Button negative = (Button) layout.findViewById(R.id.negativeButton);
			// When setRadio_buttonclick was also called, its text and a wrapping listener replace
			// whatever setPositiveButton set, so the positive button reports the choice instead.
			if (radioLabel != null) {
				final RadioGroup group = (RadioGroup) layout.findViewById(R.id.radio_group);
				group.setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.radio_label)).setText(radioLabel);
				if (radioButtonText != null) {
					positiveText = radioButtonText;
					positiveListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							// radio_1 gives 1; any other id, including -1 when no choice is
							// checked, gives 0.
							int type = group.getCheckedRadioButtonId() == R.id.radio_1 ? 1 : 0;
							// The dialog is not dismissed here, so radioListener has to close it
							// if it should go.
							radioListener.onClick(d, which, type);
						}
					};
				}
			}
			// Bound after the radio step so its text and listener are the ones used; a button with
			// null text keeps the layout's state.
			bindButton(dialog, positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			// Blue takes precedence for the right button, and colorString is parsed only when blue
			// is off; Color.parseColor throws IllegalArgumentException on a string it cannot read.
			if (blueRight) {
				positive.setBackgroundColor(Color.parseColor("#37BFC8"));
				positive.setTextColor(Color.WHITE);
			} else if (colorString != null) {
				positive.setTextColor(Color.parseColor(colorString));
			}
			if (blueLeft) {
				negative.setBackgroundColor(Color.parseColor("#37BFC8"));
				negative.setTextColor(Color.WHITE);
			}
			return dialog;
		}

		/**
		 * Shows the button with its text and routes a click to the listener with which
		 * (BUTTON_POSITIVE or BUTTON_NEGATIVE); with no listener a click just dismisses. A null
		 * text returns first, leaving visibility and click handling as the layout set them.
		 */
		private static void bindButton(final Dialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			if (text == null) {
				return;
			}
			button.setText(text);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}

	public static class Builder extends MessageDialogBuilder {
		public Builder(Context context) {
			super(context);
		}
	}
}
