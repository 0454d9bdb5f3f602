/*
 * Creates a bare FrameLayout container in code and reads the ContactEntity from the "contact"
 * extra. It then places a ChatFragment bound to that contact inside the container; without a
 * contact the screen closes at once.
 */
package com.elvatra.yychat.uiold.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.elvatra.yychat.entity.db.ContactEntity;

/**
 * Hosts the old chat screen (ChatFragment) for the contact in the "contact" extra.
 */
public class ChatActivity extends AppCompatActivity {

    public static void startActivity(Context context, ContactEntity contact) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("contact", contact));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content);
        setContentView(container);
        ContactEntity contact = (ContactEntity) getIntent().getSerializableExtra("contact");
        if (contact == null) {
            finish();
            return;
        }
        // After a configuration change the fragment manager restores the existing fragment, so
        // adding one only on first creation avoids a second, stacked chat screen.
        if (savedInstanceState == null) {
            ChatFragment fragment = new ChatFragment();
            fragment.setContacts(contact);
            getFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
