package base

import androidx.appcompat.app.AppCompatActivity

/** The app's screens. */
open class BaseActivity : AppCompatActivity()
