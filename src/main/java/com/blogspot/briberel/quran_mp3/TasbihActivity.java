/*
 * Counts tasbih taps. The count lives in the activity's field: each tap on the count button adds
 * one, the reset button sets it back to 0, and both handlers write the new value to the text view
 * as a decimal string.
 */
package com.blogspot.briberel.quran_mp3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tasbih counter: one button adds one per tap, the other sets the count back to 0.
 */
public class TasbihActivity extends AppCompatActivity {
    /**
     * Held only in memory, so each new instance of the activity begins at 0; onCreate does not
     * write it, so the text view keeps its layout text until the first tap.
     */
    int count = 0;
    TextView count_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih);
        count_text = findViewById(R.id.count_text);
        findViewById(R.id.count_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                count_text.setText(String.valueOf(count));
            }
        });
        findViewById(R.id.reset_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 0;
                count_text.setText(String.valueOf(count));
            }
        });
    }
}
