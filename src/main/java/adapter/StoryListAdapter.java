/*
 * Adapts Story objects to list rows, each row being the TextView that ArrayAdapter builds from
 * story_list_item with its text then replaced by the story's title.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ween.stories.hindistories.R;
import ween.stories.hindistories.Story;

/**
 * One row a story, showing its title.
 */
public class StoryListAdapter extends ArrayAdapter<Story> {

    public StoryListAdapter(Context context, ArrayList<Story> stories) {
        super(context, R.layout.story_list_item, stories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because a resource-only ArrayAdapter requires story_list_item to be a
        // TextView; super.getView fills it with toString(), which the next line overwrites.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getTitle());
        return row;
    }
}
