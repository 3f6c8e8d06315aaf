/*
 * Holds typed references to the eight child views of a chat message's content block, found once by
 * id under the block's root. The static bind method looks up each child in turn and builds an
 * instance only when every lookup succeeds; otherwise it stops at the first absent view and throws
 * a NullPointerException that names that view's id resource. ChatMessageItemBinding.bind calls
 * this bind on its nested content view, so a missing child here also fails the whole row's
 * binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout chat_message_content.xml, in the form that view binding generates.
 */
public final class ChatMessageContentBinding implements ViewBinding {
    /**
     * The root is kept private and reached through getRoot; it is the same view that bind
     * received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is non-null once the constructor has run, because bind never builds an
     * instance while a lookup has returned null.
     */
    @NonNull
    public final ProgressBar fileProgress;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final CardView previewCard;

    @NonNull
    public final LinearLayout previewContainer;

    @NonNull
    public final PreviewImageView previewFull;

    @NonNull
    public final ProgressBar previewLoader;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView timeText;

    private ChatMessageContentBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar fileProgress, @NonNull LinearLayout footer,
            @NonNull CardView previewCard, @NonNull LinearLayout previewContainer,
            @NonNull PreviewImageView previewFull, @NonNull ProgressBar previewLoader,
            @NonNull ImageView statusIcon, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.fileProgress = fileProgress;
        this.footer = footer;
        this.previewCard = previewCard;
        this.previewContainer = previewContainer;
        this.previewFull = previewFull;
        this.previewLoader = previewLoader;
        this.statusIcon = statusIcon;
        this.timeText = timeText;
    }

    /**
     * Fulfils ViewBinding by returning the view that bind was given, not a new one.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMessageContentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block sends every failed lookup to the single throw below it. Because id is
        // set just before each search, it still holds the failing id at the break: if footer is
        // absent, id is R.id.footer and the message names that resource.
        missingId: {
            id = R.id.fileProgress;
            ProgressBar fileProgress = rootView.findViewById(id);
            if (fileProgress == null) {
                break missingId;
            }
            id = R.id.footer;
            LinearLayout footer = rootView.findViewById(id);
            if (footer == null) {
                break missingId;
            }
            id = R.id.previewCard;
            CardView previewCard = rootView.findViewById(id);
            if (previewCard == null) {
                break missingId;
            }
            id = R.id.previewContainer;
            LinearLayout previewContainer = rootView.findViewById(id);
            if (previewContainer == null) {
                break missingId;
            }
            id = R.id.previewFull;
            PreviewImageView previewFull = rootView.findViewById(id);
            if (previewFull == null) {
                break missingId;
            }
            id = R.id.previewLoader;
            ProgressBar previewLoader = rootView.findViewById(id);
            if (previewLoader == null) {
                break missingId;
            }
            id = R.id.statusIcon;
            ImageView statusIcon = rootView.findViewById(id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.timeText;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }
            // The root is cast only after every child has been found, so a root that is not a
            // LinearLayout throws a ClassCastException here instead of the NullPointerException
            // below.
            return new ChatMessageContentBinding((LinearLayout) rootView, fileProgress, footer,
                    previewCard, previewContainer, previewFull, previewLoader, statusIcon, timeText);
        }
        // getResourceName turns the numeric id into its full resource name, so the message tells
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
