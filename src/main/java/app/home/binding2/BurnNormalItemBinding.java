/*
 * Binds a list row holding an icon and a plain TextView title, and returns the parent LinearLayout
 * as root. The parent is cast first, then the two children are found by id in order, and the first
 * one missing is named in a NullPointerException.
 */
package app.home.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BurnNormalItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView burnNormalIcon;

  @NonNull
  public final TextView burnNormalTitle;

  public BurnNormalItemBinding(@NonNull LinearLayout root, @NonNull ImageView burnNormalIcon,
      @NonNull TextView burnNormalTitle) {
    this.root = root;
    this.burnNormalIcon = burnNormalIcon;
    this.burnNormalTitle = burnNormalTitle;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BurnNormalItemBinding bind(@NonNull View parent) {
    int id;

    // Because the cast comes first, a wrong root type fails with ClassCastException before the
    // missing-view check can run.
    LinearLayout parent1 = (LinearLayout) parent;

    missingId: {
      // Assigned ahead of the lookup so a break leaves id pointing at the child that was null; if
      // the icon is missing, the title is never searched for.
      id = R.id.recycler_item_burn_normal_icon;
      ImageView burnNormalIcon = ViewBindings.findChildViewById(parent, id);
      if (burnNormalIcon == null) break missingId;

      id = R.id.recycler_item_burn_normal_title;
      TextView burnNormalTitle = ViewBindings.findChildViewById(parent, id);
      if (burnNormalTitle == null) break missingId;

      return new BurnNormalItemBinding(parent1, burnNormalIcon, burnNormalTitle);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
  }
}
