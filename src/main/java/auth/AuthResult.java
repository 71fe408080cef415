package auth;

// What a sign-in gave back.
public class AuthResult {
}
