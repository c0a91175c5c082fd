/*
 * Full-screen dialog hosting a WebView for a verification page, with a message line and a progress
 * bar. The constructor inflates the layout, makes the window transparent and hides the system
 * bars; show then stretches the window and gives the WebView focus. While the WebView has focus,
 * direction and enter keys go first to a page-side JavaScript handler. They are replayed to the
 * default handling only if the page does not answer true. showMessage replaces the spinner with
 * result text and sets resultShown.
 */
package app.bridge;

import androidx.core.view.WindowCompat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wuhuaguo_shortplay.R;

import kotlin.jvm.internal.Intrinsics;

import q0.a0_2;
import q0.b0_2;
import q0.d0_2;

public final class VerificationDialog extends Dialog {

	public final WebView webView;
	public final TextView messageView;
	public final ProgressBar progressBar;
	public boolean resultShown;

	public VerificationDialog(final Activity host) {
		super(host, android.R.style.Theme_Material_NoActionBar_Fullscreen);
		setContentView(R.layout.activity_verification_web);
		setCanceledOnTouchOutside(false);
		webView = findViewById(R.id.verificationWebView);
		messageView = findViewById(R.id.verificationMessage);
		progressBar = findViewById(R.id.verificationProgress);
		webView.setBackgroundColor(host.getColor(R.color.video_bg));
		final var window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowCompat.setDecorFitsSystemWindows(window, true);
			// Hide the system bars with the insets controller matching the API level.
			final var keyboard = new q0.q_2(window.getDecorView());
			final var sdk = Build.VERSION.SDK_INT;
			final a0_2 controller;
			// The controller class and its last argument depend on the API level, in four bands:
			// 35 and up, 30 to 34, 26 to 29, and below 26.
			if (sdk >= 35) {
				controller = new d0_2(window, keyboard, 1);
			} else if (sdk >= 30) {
				controller = new a0_2(window, keyboard, 1);
			} else if (sdk >= 26) {
				controller = new b0_2(window, keyboard, 0);
			} else {
				controller = new a0_2(window, keyboard, 0);
			}

			// When field a is 0, the code walks the single bits 1 through 512; for bits set in
			// 0x207, bit 1 calls e(4) and bit 2 calls e(2). Any other value hides the same mask,
			// 519, through the platform WindowInsetsController.
			switch (controller.a) {
				case 0:
					for (var type = 1; type <= 512; type <<= 1) {
						if ((0x207 & type) != 0) {
							if (type == 1) {
								controller.e(4);
							} else if (type == 2) {
								controller.e(2);
							} else if (type == 8) {
								((q0.n) ((q0.q_2) controller.c).X).z();
							}
						}
					}
					break;

				default:
					((WindowInsetsController) controller.c).hide(519);
					break;
			}
			controller.d();
		}
	}

	public final void showMessage(final String message) {
		// The flag records that a final message has replaced the progress state.
		resultShown = true;
		final var textView = messageView;
		// INVISIBLE keeps the bar's layout space, so the message does not shift position.
		progressBar.setVisibility(View.INVISIBLE);
		textView.setText(message);
		textView.setTextColor(getContext().getColor(R.color.video_text_secondary));
	}

	@Override
	public final boolean dispatchKeyEvent(final KeyEvent event) {
		final var code = event.getKeyCode();
		// D-pad and enter keys are offered to the page's verification script first.
		final String key;
		// Codes 19 to 22 are the D-pad directions. Codes 23, 66 and 160 (centre, enter and numpad
		// enter) all map to "activate".
		switch (code) {
			case 19:
				key = "up";
				break;
			case 20:
				key = "down";
				break;
			case 21:
				key = "left";
				break;
			case 22:
				key = "right";
				break;
			case 23:
			case 66:
			case 160:
				key = "activate";
				break;
			default:
				return super.dispatchKeyEvent(event);
		}
		final var view = webView;
		// Without WebView focus, even the mapped keys take the default path at once.
		if (!view.hasFocus()) {
			return super.dispatchKeyEvent(event);
		}

		// Repeats of a held activate key are swallowed, so the page sees one activation per press;
		// direction repeats still pass through.
		if ((key.equals("activate")) && event.getRepeatCount() > 0) {
			return true;
		}

		// The callback runs later, so a copy of the event is kept for replay.
		final var original = new KeyEvent(event);
		// The second argument is true only for ACTION_DOWN (0). For example, pressing left yields
		// handleKey('left', true), and releasing it yields handleKey('left', false).
		final var sb = "window.WuhuaguoTvVerification ? window.WuhuaguoTvVerification.handleKey('"
				+ key + "', " + (event.getAction() == 0) + ") : false";
		// The script result arrives as JSON text, and only the exact string "true" counts as
		// handled. Otherwise, for example when the page object is absent and the script yields
		// false, the copy is replayed, but only while the dialog is still showing.
		view.evaluateJavascript(sb, value -> {
			if (isShowing() && !Intrinsics.areEqual(value, "true")) {
				super.dispatchKeyEvent(original);
			}
		});
		// The event is reported as consumed right away; any default handling happens later, inside
		// the callback.
		return true;
	}

	@Override
	public final void show() {
		super.show();
		final var window = getWindow();
		if (window != null) {
			// -1 is MATCH_PARENT for width and height; it is set after super.show so that the
			// shown window fills the screen.
			window.setLayout(-1, -1);
		}
		// Focus on the WebView is what lets dispatchKeyEvent route keys to the page.
		webView.requestFocus();
	}
}
