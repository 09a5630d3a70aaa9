/*
 * Binds the ListMoreTextView with id conversation_text inside a ConstraintLayout, which is stored
 * as the root. When that child is not found, bind throws a NullPointerException carrying its
 * resource name; otherwise it returns the holder with no cast.
 */
package app.home.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvivia.moss.home.widget.expandable.ListMoreTextView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandableTextBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind, typed only as View here.
   */
  @NonNull
  public final View root;

  @NonNull
  public final ListMoreTextView conversationText;

  public ExpandableTextBinding(@NonNull View root,
      @NonNull ListMoreTextView conversationText) {
    this.root = root;
    this.conversationText = conversationText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ExpandableTextBinding bind(@NonNull ConstraintLayout parent) {

    ListMoreTextView conversationText = ViewBindings.findChildViewById(parent, R.id.conversation_text);
    if (conversationText == null) {
      String missingId = parent.getResources().getResourceName(R.id.conversation_text);
      throw new NullPointerException("Missing required view with ID: "
          .concat(missingId));
    }

    return new ExpandableTextBinding(parent, conversationText);
  }
}
