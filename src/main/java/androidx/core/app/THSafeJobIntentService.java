package androidx.core.app;

/**
 * JobIntentService whose work queue read survives the SecurityException that
 * JobParameters.dequeueWork can throw once the job has been stopped: the service then treats the
 * queue as empty and finishes.
 */
public abstract class THSafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
