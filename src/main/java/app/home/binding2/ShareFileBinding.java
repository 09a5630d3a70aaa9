/*
 * Binds the MessageFileCardView with id share_message_file under a parent cast to
 * ConstraintLayout. A missing card makes bind throw a NullPointerException naming that resource;
 * otherwise the holder is built from the cast parent and the card.
 */
package app.home.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.MessageFileCardView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MessageFileCardView fileCard;

  public ShareFileBinding(@NonNull ConstraintLayout root,
      @NonNull MessageFileCardView fileCard) {
    this.root = root;
    this.fileCard = fileCard;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShareFileBinding bind(@NonNull View parent) {

    MessageFileCardView fileCard = ViewBindings.findChildViewById(parent, R.id.share_message_file);
    if (fileCard == null) {
      String missingId = parent.getResources().getResourceName(R.id.share_message_file);
      throw new NullPointerException("Missing required view with ID: "
          .concat(missingId));
    }

    // The cast is reached only when the card exists, so the missing-view message takes priority
    // over a ClassCastException.
    return new ShareFileBinding((ConstraintLayout) parent, fileCard);
  }
}
