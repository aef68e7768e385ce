package com.blogspot.briberel.quran_mp3;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Locale;

/**
 * Player screen: shows the surah title from Index_Activity and streams that surah's MP3. Extra
 * "Position" is the 0-based list index, so the surah number is Position + 1.
 */
public class Mp3_Activity extends AppCompatActivity {
    MediaPlayer mediaPlayer;
    Button play_pause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp3);
        TextView title = findViewById(R.id.mp3_title);
        title.setText(getIntent().getStringExtra("Title"));
        play_pause = findViewById(R.id.play_pause);

        int surah = getIntent().getIntExtra("Position", 0) + 1;
        // Latin digits whatever the phone's language, so the address stays valid.
        String url = String.format(Locale.US, getString(R.string.mp3_url), surah);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        // Playback starts by itself once the stream is ready; the button then pauses and resumes.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                play_pause.setText(R.string.pause);
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(this, "Can't play this surah: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    play_pause.setText(R.string.play);
                } else {
                    mediaPlayer.start();
                    play_pause.setText(R.string.pause);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
