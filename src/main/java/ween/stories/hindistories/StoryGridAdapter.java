/*
 * Shows each Story as an ImageView cell whose drawable is looked up at run time by the name in the
 * story's image string.
 */
package ween.stories.hindistories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One cell a favourite table, showing the drawable that the story's image names.
 */
public class StoryGridAdapter extends ArrayAdapter<Story> {

    public StoryGridAdapter(Context context, ArrayList<Story> stories) {
        super(context, R.layout.story_grid_item, stories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the grid passes one, else inflates story_grid_item, whose root
        // must be an ImageView for the cast.
        ImageView cell = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.story_grid_item, parent, false));
        // getIdentifier returns 0 when no drawable has that name; "btnlist10" resolves to
        // R.drawable.btnlist10, as NavigationTest checks.
        cell.setImageResource(getContext().getResources().getIdentifier(getItem(position).getImage(),
                "drawable", getContext().getPackageName()));
        return cell;
    }
}
