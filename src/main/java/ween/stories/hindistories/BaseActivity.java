/*
 * Base activity whose getActivity returns the activity itself, so inner listener classes can use
 * it as a Context.
 */
package ween.stories.hindistories;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

    public Activity getActivity(){
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
