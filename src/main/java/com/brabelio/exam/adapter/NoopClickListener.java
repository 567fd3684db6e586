/*
 * Click listener that ChatAdapter sets on message text; its onClick does nothing with the click.
 */
package com.brabelio.exam.adapter;

import android.view.View;

class NoopClickListener implements View.OnClickListener{
	final ChatAdapter adapter;
	
	NoopClickListener(ChatAdapter chatAdapter){
		this.adapter=chatAdapter;
	}
	@Override
	public void onClick(View v) {
	}
}
