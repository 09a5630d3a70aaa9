/*
 * Binds a voice message's duration text, its container layout and its listening animation inside a
 * ChatMessageEndView, which is kept as root. bind searches for the three children in that order.
 * The first lookup that returns null breaks out of the labeled block with its id recorded, and
 * that id is turned into a resource name for the thrown NullPointerException. When all three are
 * found, the end view and the children go straight into the constructor.
 */
package app.home.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.moss.home.widget.ChatMessageEndView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatEndVoiceBinding implements ViewBinding {
  /**
   * The same ChatMessageEndView given to bind, stored under the View type.
   */
  @NonNull
  public final View root;

  @NonNull
  public final TextView voiceDuration;

  @NonNull
  public final LinearLayout voiceItemLayout;

  @NonNull
  public final LottieAnimationView voiceListening;

  public ChatEndVoiceBinding(@NonNull View root, @NonNull TextView voiceDuration,
      @NonNull LinearLayout voiceItemLayout, @NonNull LottieAnimationView voiceListening) {
    this.root = root;
    this.voiceDuration = voiceDuration;
    this.voiceItemLayout = voiceItemLayout;
    this.voiceListening = voiceListening;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ChatEndVoiceBinding bind(@NonNull ChatMessageEndView parent) {

    // Left unassigned on the success path because the return inside the block exits first; the
    // compiler accepts this since every break sets it.
    int id;
    missingId: {
      TextView voiceDuration = ViewBindings.findChildViewById(parent, R.id.conversation_voice_duration);
      if (voiceDuration == null) {
        id = R.id.conversation_voice_duration;
        break missingId;
      }

      LinearLayout voiceItemLayout = ViewBindings.findChildViewById(parent, R.id.conversation_voice_item_layout);
      if (voiceItemLayout == null) {
        id = R.id.conversation_voice_item_layout;
        break missingId;
      }

      LottieAnimationView voiceListening = ViewBindings.findChildViewById(parent, R.id.conversation_voice_listening);
      if (voiceListening == null) {
        id = R.id.conversation_voice_listening;
        break missingId;
      }

      return new ChatEndVoiceBinding(parent, voiceDuration, voiceItemLayout, voiceListening);
    }
    // For instance, if the duration text exists but the container layout does not, the listening
    // animation is never searched for and the message names conversation_voice_item_layout.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
