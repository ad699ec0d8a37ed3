/*
 * Plays four bundled tutorial clips on a scrolling screen, then sends the user either to the main
 * screen or back to the previous one. The caller passes its name in the "activity" extra. onCreate
 * stores it in sourceActivity, and onBackPressed, reached by system Back or by the gotoHome
 * button, checks it to decide whether to start MainActivity.
 */
package com.pelreria.photomotion.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelreria.photomotion.R;

import app.binding.TutorialsBinding;

public class TutorialsActivity extends AppCompatActivity {

    TutorialsBinding binding;
    String sourceActivity;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // For "Home" the default back handling runs first and then a fresh MainActivity is
        // started; for any other value only the default handling runs.
        if(sourceActivity.equals("Home")) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TutorialsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read once here and compared later in onBackPressed.
        sourceActivity = getIntent().getStringExtra("activity");
        binding.scrollView.scrollTo(0,0);

        // Each tutorial video restarts when it ends, so it plays in a loop
        binding.video1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.t1));
        binding.video1.start();
        binding.video1.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mp) {
                // mp is the player whose clip just finished, so start replays that same clip from
                // its beginning.
                mp.start();
            }
        });

        binding.video2.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.t2));
        binding.video2.start();
        binding.video2.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });

        binding.video3.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.example1));
        binding.video3.start();
        binding.video3.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });

        binding.video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.t0));
        binding.video.start();
        binding.video.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });

        // The home button calls the back logic, so it follows the same "Home" check rather than
        // always opening MainActivity.
        binding.gotoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
