package tokens;

/** A call that needs a reCAPTCHA token; it is made once the token is known. */
public interface RecaptchaTokenCall {
    /** Makes the call with the token and returns its pending result. */
    Object withToken(String token);
}
