package app.tracking;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

/**
 * The app's one job queue; posted jobs run in the background.
 */
public class Tracker {
    private final JobManager jobManager;

    public Tracker(Context context) {
        // Each Tracker owns its own JobManager, so AppComponent keeps one Tracker for the whole
        // app.
        jobManager = new JobManager(new Configuration.Builder(context).build());
    }

    public void post(Job job) {
        // Returns at once; the job is added and run off the calling thread.
        jobManager.addJobInBackground(job);
    }
}
