/*
 * RecyclerView adapter that shows comments from a caller-supplied list, each as formatted text
 * plus a relative posting time. onCreateViewHolder inflates row_comment into a
 * CommentAdapter$CommentVH, and onBindViewHolder hands it to bindComment. bindComment builds the
 * text from the R.string.comment pattern with a highlighted "by name" part and turns the UTC
 * createdAt string into a relative time. sortComments reorders the shared list by createdAt and
 * refreshes the view.
 */
package com.quanorel.yoteshin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.model.Comment;
import com.quanorel.yoteshin.util.FontUtils;
import com.squareup.phrase.Phrase;
import com.quanorel.yoteshin.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.TimeZone;

import mm.technomation.tmmtextutilities.mmtext;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Comment> comments;
    private CommentAdapter$CommentVH viewHolder;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCommentViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindComment((CommentAdapter$CommentVH) holder, position);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null.
        return comments.size();
    }

    public CommentAdapter(Context context, ArrayList<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * Compares createdAt as strings; for the zero-padded yyyy-MM-dd HH:mm:ss form that bindComment
     * parses, string order is time order, so earlier comments come first.
     */
    public void sortComments() {
        Collections.sort(comments, new Comparator<Comment>() {
            public int compare(Comment o1, Comment o2) {
                return compareByDate(o1, o2);
            }

            public int compareByDate(Comment o1, Comment o2) {
                return o1.getCreatedAt().compareTo(o2.getCreatedAt());
            }
        });
        notifyDataSetChanged();
    }

    public CommentAdapter$CommentVH createCommentViewHolder(ViewGroup viewGroup, int viewType) {
        // No parent is passed, so the layout_ attributes on the row root in XML are not applied.
        View rowView = View.inflate(context, R.layout.row_comment, null);
        return new CommentAdapter$CommentVH(rowView);
    }

    public void bindComment(CommentAdapter$CommentVH holder, int position) {
        viewHolder = holder;
        Comment comment = comments.get(position);
        String commentUserName = "by " + comment.getName();
        SpannableStringBuilder spandBp = new SpannableStringBuilder().append(FontUtils.createStyledText(context, commentUserName, R.style.highlighted_text));
        CharSequence bpString = spandBp.subSequence(0, spandBp.length());
        // The pattern must contain {comment} and {by_user}, because Phrase rejects a key missing
        // from it; since by_user is a CharSequence, the highlight spans stay in the result.
        CharSequence text = Phrase.from(context, R.string.comment)
                .put("comment", comment.getContent())
                .put("by_user", bpString)
                .format();
        holder.mComment.setText(text);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Parsed in UTC to epoch milliseconds before TimeUtils makes it relative; on a parse
            // failure the time is blanked so a reused row does not show an old time.
            holder.mCommentTime.setText(TimeUtils.formatRelativeTime(format.parse(comment.getCreatedAt()).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.mCommentTime.setText("");
        }
        mmtext.prepareView(context, holder.mComment, 1, true, true);
    }
}
