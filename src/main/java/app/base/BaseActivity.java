package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the splash and home screens.
 */
public class BaseActivity extends AppCompatActivity {
}
