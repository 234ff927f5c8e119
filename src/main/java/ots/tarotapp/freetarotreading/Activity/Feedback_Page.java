/*
 * A feedback screen. Tapping send reads the trimmed text and shows an error on the field if it is
 * empty. Otherwise it builds an ACTION_SEND intent, with the app name in the subject and the text
 * as the body, and opens a chooser.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.app.freetarotreading.R;

/**
 * The feedback form: its message is handed to an e-mail app of the user's choice.
 */
public class Feedback_Page extends AppCompatActivity {

    private EditText feedbackEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_page);
        getSupportActionBar().setTitle("Feedback");
        feedbackEdt = findViewById(R.id.feedback_edt);

        findViewById(R.id.send_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // After trimming, a message of only spaces counts as empty and is rejected.
        String message = feedbackEdt.getText().toString().trim();
        if (message.length() == 0) {
            feedbackEdt.setError("Please write your feedback first");
            return;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle e-mail messages.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback on " + getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        // No recipient address is set, so the user fills it in the chosen app.
        startActivity(Intent.createChooser(emailIntent, "Send feedback by..."));
    }
}
