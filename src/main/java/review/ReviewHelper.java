package review;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Asks Play for the in-app review flow and launches it; the listener hears when the flow ends.
 */
public class ReviewHelper {

    public static void launchReview(Activity activity, OnCompleteListener<Void> listener) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                manager.launchReviewFlow(activity, request.getResult()).addOnCompleteListener(listener);
            }
        });
    }
}
