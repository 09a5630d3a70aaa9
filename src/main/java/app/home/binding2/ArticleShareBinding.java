/*
 * Looks up the views of an article share card under a given parent and packs them into one
 * immutable holder. bind searches the parent for each required child in a fixed order. The first
 * child not found stops the search, and its id is turned into a resource name and reported in a
 * NullPointerException. Only after every lookup succeeds is the parent cast to FrameLayout and the
 * holder built, so a missing child is reported before a wrong root type would be.
 */
package app.home.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

import io.mosavi.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a share card whose root is the parent itself and must be a FrameLayout. Seven child views
 * are checked and six are stored.
 */
public final class ArticleShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View articleDivider;

  @NonNull
  public final AppCompatImageView articleAvatar;

  @NonNull
  public final LottieAnimationView articlePicture;

  @NonNull
  public final AppCompatTextView articleName;

  @NonNull
  public final AppCompatTextView shareArticleDesc;

  @NonNull
  public final AppCompatTextView shareArticleTitle;

  /**
   * Stores the views as given without checking them; bind is the path that ensures they are
   * non-null and all come from one parent.
   */
  public ArticleShareBinding(@NonNull FrameLayout root, @NonNull View articleDivider,
      @NonNull AppCompatImageView articleAvatar, @NonNull LottieAnimationView articlePicture,
      @NonNull AppCompatTextView articleName, @NonNull AppCompatTextView shareArticleDesc,
      @NonNull AppCompatTextView shareArticleTitle) {
    this.root = root;
    this.articleDivider = articleDivider;
    this.articleAvatar = articleAvatar;
    this.articlePicture = articlePicture;
    this.articleName = articleName;
    this.shareArticleDesc = shareArticleDesc;
    this.shareArticleTitle = shareArticleTitle;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ArticleShareBinding bind(@NonNull View parent) {

    // Set just before each break, so when control leaves the labeled block it names the first
    // child that was not found; the return inside the block skips the code after it.
    int id;
    missingId: {
      View articleDivider = ViewBindings.findChildViewById(parent, R.id.article_divider);
      if (articleDivider == null) {
        id = R.id.article_divider;
        break missingId;
      }

      AppCompatImageView articleAvatar = ViewBindings.findChildViewById(parent, R.id.iv_article_avatar);
      if (articleAvatar == null) {
        id = R.id.iv_article_avatar;
        break missingId;
      }

      LottieAnimationView articlePicture = ViewBindings.findChildViewById(parent, R.id.iv_article_picture);
      if (articlePicture == null) {
        id = R.id.iv_article_picture;
        break missingId;
      }

      LinearLayoutCompat llArticleIntro = ViewBindings.findChildViewById(parent, R.id.ll_article_intro);
      if (llArticleIntro == null) {
        id = R.id.ll_article_intro;
        break missingId;
      }

      AppCompatTextView articleName = ViewBindings.findChildViewById(parent, R.id.tv_article_name);
      if (articleName == null) {
        id = R.id.tv_article_name;
        break missingId;
      }

      AppCompatTextView shareArticleDesc = ViewBindings.findChildViewById(parent, R.id.tv_share_article_desc);
      if (shareArticleDesc == null) {
        id = R.id.tv_share_article_desc;
        break missingId;
      }

      AppCompatTextView shareArticleTitle = ViewBindings.findChildViewById(parent, R.id.tv_share_article_title);
      if (shareArticleTitle == null) {
        id = R.id.tv_share_article_title;
        break missingId;
      }

      // The cast runs only after all seven lookups pass, so a parent that is not a FrameLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new ArticleShareBinding((FrameLayout) parent, articleDivider, articleAvatar,
          articlePicture, articleName, shareArticleDesc, shareArticleTitle);
    }
    // Example: if the divider and avatar are found but the picture is not, id holds
    // iv_article_picture and the message ends with its full resource name in package:id/entry
    // form. The label and this local share a spelling but live in separate namespaces.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
