/*
 * Shows the client message layout. onCreate only sets the content view; nothing here binds views
 * or loads data.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;

import com.obrefen.base.MBaseActivity;
import com.obrefen.makeup.net.R;

public class ClientMymessageActivity extends MBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_mymessage);
    }
}
