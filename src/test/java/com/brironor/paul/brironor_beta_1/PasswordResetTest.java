/*
 * Checks the password reset screen, opened through LogIn's forgot-password button. A reset that is
 * sent shows a toast, finishes the screen and starts LogIn. An empty or refused address only shows
 * a toast, and the return button goes back to LogIn.
 */
package com.brironor.paul.brironor_beta_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the password reset, reached from LogIn's "forgot password" button. */
public class PasswordResetTest extends AppTest {

    /**
     * Reaching the screen through LogIn's button tests that link as well as providing the reset
     * screen.
     */
    private PasswordReset openFromLogIn() throws Exception {
        LogIn logIn = open(LogIn.class);
        click(logIn, R.id.btn_forgotPassword);
        return next(logIn);
    }

    @Test
    public void resetIsSentAndLogInOpens() throws Exception {
        PasswordReset reset = openFromLogIn();
        type(reset, R.id.forgotPasswordEmail, "forgetful@example.org");
        click(reset, R.id.btnPasswordReset);

        assertEquals("Please check your email to reset your password.", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertNotNull(AppTest.<LogIn>next(reset));
    }

    @Test
    public void emptyOrRefusedAddressStaysUntilReturnToLogin() throws Exception {
        PasswordReset reset = openFromLogIn();
        // With nothing typed, the empty field gets its own message, separate from the
        // refused-address message below.
        click(reset, R.id.btnPasswordReset);
        assertEquals("Please enter a valid email.", ShadowToast.getTextOfLatestToast());

        // An address with no "@" is refused: the error toast shows, the screen stays and nothing
        // is started.
        type(reset, R.id.forgotPasswordEmail, "forgetful.example.org");
        click(reset, R.id.btnPasswordReset);
        assertEquals("There was an error with the email you entered. Please enter a valid email.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        assertNull(shadowOf(reset).getNextStartedActivity());

        click(reset, R.id.btn_returnLogin);
        assertTrue(reset.isFinishing());
        assertNotNull(AppTest.<LogIn>next(reset));
    }
}
