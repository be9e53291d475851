package hw.code.learningcloud.util;

/**
 * Same three-step screen template as AppBaseActivity.
 */
public abstract class BaseZoneFragment extends AppBaseActivity {
}
