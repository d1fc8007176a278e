/*
 * Builds the view for a modal in-app message. createLayoutListener inflates a fixed layout and
 * stores its child views in the public fields. Only when the message type is MODAL does it then
 * fill the title, body, image and action button from the ModalMessage, hiding each part that has
 * no content. The getters hand the stored root, container and image view back to the base class,
 * so they reflect whatever createLayoutListener last looked up. The button's click listener comes
 * from the map passed in, keyed by the message's action object, and one dismiss listener is wired
 * to both the dismiss view and the root layout.
 */
package app.inapp.modal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.inappmessaging.display.internal.layout.FiamRelativeLayout;
import com.google.firebase.inappmessaging.model.MessageType;

import app.fonts.DismissListener;

import inappconfig.MessageLayoutConfig;

import inappmodel.ButtonAction;
import inappmodel.InAppMessage;
import inappmodel.MessageAction;
import inappmodel.MessageImage;
import inappmodel.MessageText;
import inappmodel.ModalMessage;

import inappview.BaseMessageView;

import java.util.HashMap;

public final class ModalMessageView extends BaseMessageView {
   public ModalLayoutListener layoutListener;
   public TextView bodyText;
   public ScrollView bodyScroll;
   public TextView titleText;
   public View dismissView;
   public ImageView imageView;
   public FiamRelativeLayout layoutRoot;
   public ViewGroup contentContainer;
   public Button actionButton;
   /**
    * Set from the message in createLayoutListener, and only for MODAL messages; the button and
    * styling steps read the action and style from it.
    */
   public ModalMessage modalMessage;

   @Override
   public final MessageLayoutConfig getConfig() {
      return (MessageLayoutConfig)this.config;
   }

   @Override
   public final View getContentContainer() {
      return this.contentContainer;
   }

   @Override
   public final ImageView getImageView() {
      return this.imageView;
   }

   @Override
   public final ViewGroup getLayoutRoot() {
      return this.layoutRoot;
   }

   @Override
   public final ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(HashMap listeners, DismissListener dismissListener) {
      // Inflates with no parent, so the fresh tree is not attached anywhere; every lookup below
      // searches only this new tree.
      View root = ((LayoutInflater)this.inflater).inflate(2131493020, (ViewGroup)null);
      this.bodyScroll = (ScrollView)root.findViewById(2131296417);
      this.actionButton = (Button)root.findViewById(2131296437);
      this.dismissView = root.findViewById(2131296515);
      this.imageView = (ImageView)root.findViewById(2131296758);
      this.bodyText = (TextView)root.findViewById(2131296890);
      this.titleText = (TextView)root.findViewById(2131296891);
      this.layoutRoot = (FiamRelativeLayout)root.findViewById(2131296895);
      this.contentContainer = (ViewGroup)root.findViewById(2131296894);
      InAppMessage message = (InAppMessage)this.message;
      // For any other message type the views are still looked up and stored, but nothing is bound
      // and no click or dismiss listeners are set.
      if (message.messageType.equals(MessageType.MODAL)) {
         ModalMessage modal = (ModalMessage)message;
         this.modalMessage = modal;
         MessageImage image = modal.image;
         int imageVisibility;
         // The image is shown only when a non-empty URL is present; visibility 0 is VISIBLE and 8
         // is GONE, so a missing image takes no space.
         if (image != null && !TextUtils.isEmpty(image.url)) {
            imageVisibility = 0;
         } else {
            imageVisibility = 8;
         }

         this.imageView.setVisibility(imageVisibility);
         MessageText title = modal.title;
         String text;
         // A null title leaves the title view's visibility and color as the layout defines them; a
         // title with empty text is hidden but its color is still applied.
         if (title != null) {
            text = title.text;
            if (!TextUtils.isEmpty(text)) {
               this.titleText.setVisibility(0);
               this.titleText.setText(text);
            } else {
               this.titleText.setVisibility(8);
            }

            text = title.color;
            if (!TextUtils.isEmpty(text)) {
               // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
               // that would end binding part way.
               this.titleText.setTextColor(Color.parseColor(text));
            }
         }

         MessageText body = modal.body;
         // The body text and its scroll container are shown or hidden together. The body color is
         // parsed with no emptiness check, so a usable color string is required whenever the body
         // has text.
         if (body != null && !TextUtils.isEmpty(text = body.text)) {
            this.bodyScroll.setVisibility(0);
            this.bodyText.setVisibility(0);
            this.bodyText.setTextColor(Color.parseColor(body.color));
            this.bodyText.setText(text);
         } else {
            this.bodyScroll.setVisibility(8);
            this.bodyText.setVisibility(8);
         }

         MessageAction action = this.modalMessage.action;
         ButtonAction button;
         // The button is shown only when the action has a button with non-empty label text;
         // button.text is dereferenced without a null check, so it must be non-null here.
         if (action != null && (button = action.button) != null && !TextUtils.isEmpty(button.text.text)) {
            BaseMessageView.bindButton(this.actionButton, button);
            View buttonView = this.actionButton;
            // The listener is looked up with the action object as key; if the map has no entry,
            // the button is given a null listener and a tap runs nothing.
            View.OnClickListener clickListener = (View.OnClickListener)listeners.get(this.modalMessage.action);
            if (buttonView != null) {
               buttonView.setOnClickListener(clickListener);
            }

            this.actionButton.setVisibility(0);
         } else {
            this.actionButton.setVisibility(8);
         }

         ImageView sizedImage = this.imageView;
         MessageLayoutConfig config = (MessageLayoutConfig)this.config;
         // Caps the image view's height and width at limits taken from the layout config.
         sizedImage.setMaxHeight(config.maxImageHeight());
         this.imageView.setMaxWidth(config.maxImageWidth());
         this.dismissView.setOnClickListener(dismissListener);
         // The dismiss view and the root layout both report to the same dismiss listener.
         this.layoutRoot.setDismissListener(dismissListener);
         BaseMessageView.styleContainer(this.contentContainer, this.modalMessage.style);
      }

      return this.layoutListener;
   }

   public ModalMessageView(MessageLayoutConfig config, LayoutInflater inflater, InAppMessage message) {
      super(config, inflater, message);
   }
}
