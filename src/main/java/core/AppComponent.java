package core;

/**
 * The application's component, held by ApplicationClass.
 */
public interface AppComponent {
}
