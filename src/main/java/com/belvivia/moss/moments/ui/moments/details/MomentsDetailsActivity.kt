package com.belvivia.moss.moments.ui.moments.details

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.mosavi.android.R

/** A post's details, opened with its `postId`. */
class MomentsDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            id = R.id.momentsPostId
            text = intent.getStringExtra("postId")
        })
    }
}
