/*
 * Holds typed references to a chat message row's views: the author name, the avatar, two
 * guidelines, the message layout and the nested content block, which is wrapped in its own
 * ChatMessageContentBinding. inflate builds the row from chat_message_item and hands it to bind.
 * bind finds each view by id and throws a NullPointerException naming the first one that is
 * missing. ChatMessageViewHolderTest inflates this binding and reads its views to check what the
 * holder shows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout chat_message_item.xml, in the form that view binding generates.
 */
public final class ChatMessageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView authorName;

    @NonNull
    public final ImageView avatar;

    /**
     * This is the content block's binding rather than a view, so its children are reached as
     * content.statusIcon, content.previewFull and the like.
     */
    @NonNull
    public final ChatMessageContentBinding content;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final LinearLayout messageLayout;

    @NonNull
    public final Guideline startGuideline;

    private ChatMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorName,
            @NonNull ImageView avatar, @NonNull ChatMessageContentBinding content,
            @NonNull Guideline endGuideline, @NonNull LinearLayout messageLayout,
            @NonNull Guideline startGuideline) {
        this.rootView = rootView;
        this.authorName = authorName;
        this.avatar = avatar;
        this.content = content;
        this.endGuideline = endGuideline;
        this.messageLayout = messageLayout;
        this.startGuideline = startGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without adding
        // the view; the root is then added by hand only when asked. When attachToParent is true,
        // parent must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.chat_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is always looked up through bind, so inflate fails in the same way that bind
        // does when a view is missing.
        return bind(root);
    }

    @NonNull
    public static ChatMessageItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.authorName;
            TextView authorName = rootView.findViewById(id);
            if (authorName == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }
            // Only the content block's root is found here; its own children are checked next.
            id = R.id.content;
            View content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }
            // A missing child inside the content block throws from ChatMessageContentBinding.bind
            // with that child's id, before the remaining lookups here run.
            ChatMessageContentBinding binding_content = ChatMessageContentBinding.bind(content);
            id = R.id.endGuideline;
            Guideline endGuideline = rootView.findViewById(id);
            if (endGuideline == null) {
                break missingId;
            }
            id = R.id.messageLayout;
            LinearLayout messageLayout = rootView.findViewById(id);
            if (messageLayout == null) {
                break missingId;
            }
            id = R.id.startGuideline;
            Guideline startGuideline = rootView.findViewById(id);
            if (startGuideline == null) {
                break missingId;
            }
            return new ChatMessageItemBinding((ConstraintLayout) rootView, authorName, avatar,
                    binding_content, endGuideline, messageLayout, startGuideline);
        }
        // id still holds the id whose lookup failed, because each lookup sets it just before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
