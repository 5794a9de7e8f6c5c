// Stand-in for an internal class of Google's datatransport runtime that the merged handler code names; not part of the app.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
