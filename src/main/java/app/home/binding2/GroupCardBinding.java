/*
 * Binds the MessageGroupCardView with id conversation_group_card beneath a parent that must be a
 * ConstraintLayout. bind checks that child and throws a NullPointerException with its resource
 * name if it is missing, then casts the parent for the root.
 */
package app.home.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.MessageGroupCardView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MessageGroupCardView groupCard;

  public GroupCardBinding(@NonNull ConstraintLayout root,
      @NonNull MessageGroupCardView groupCard) {
    this.root = root;
    this.groupCard = groupCard;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static GroupCardBinding bind(@NonNull View parent) {

    MessageGroupCardView groupCard = ViewBindings.findChildViewById(parent, R.id.conversation_group_card);
    if (groupCard == null) {
      String missingId = parent.getResources().getResourceName(R.id.conversation_group_card);
      throw new NullPointerException("Missing required view with ID: "
          .concat(missingId));
    }

    // The cast comes after the check, so a missing card is reported first and a wrong root type
    // only fails once the card is found.
    return new GroupCardBinding((ConstraintLayout) parent, groupCard);
  }
}
