package dk.cyvaren.a17geoinfo.activeevents.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dk.cyvaren.a17geoinfo.R;

/**
 * One pager page: a container that flips between the front and back cards of the event at position
 * pos.
 */
public class EventPagerFragment extends Fragment {

    private boolean mShowingBack = false;
    private int pos;

    public EventPagerFragment() {
        // Required empty public constructor
    }

    public static EventPagerFragment newInstance(int pos) {
        EventPagerFragment fragment = new EventPagerFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pos = getArguments().getInt("pos");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_event_pager, container, false);
        // On recreation the child fragment manager restores its cards itself; adding another here
        // would stack a second front card.
        if (savedInstanceState == null) {
            EventCardFrontFragment frontCard = new EventCardFrontFragment();
            Bundle args = new Bundle();
            args.putInt("pos", pos);
            frontCard.setArguments(args);
            // The front card asks this page to flip.
            frontCard.setBackCard(new EventCardFrontFragment.BackCard() {
                @Override
                public void onBackCard() {
                    flipCard();
                }
            });
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, frontCard)
                    .commit();
        }

        return v;
    }

    /**
     * Showing the back replaces the front in a back-stack transaction; popping that transaction
     * brings the front back with the pop animations.
     */
    public void flipCard() {
        if (mShowingBack) {
            getChildFragmentManager().popBackStack();
            return;
        }

        // Flip to the back.
        mShowingBack = true;
        EventCardBackFragment backCard = new EventCardBackFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        backCard.setArguments(args);
        // The back card clears the flag before popping, so the next flip shows the back again.
        backCard.setBackCard(new EventCardBackFragment.BackCard() {
            @Override
            public void onBackCard() {
                mShowingBack = false;
                getChildFragmentManager().popBackStack();
            }
        });

        // Create and commit a new fragment transaction that adds the fragment for the back of
        // the card, uses custom animations, and is part of the fragment manager's back stack.
        getChildFragmentManager().beginTransaction()

                // Swap the current fragment shown in this container using
                // the given enter, exit, pop-enter and pop-exit animations.
                .setCustomAnimations(
                        R.anim.card_flip_right_in, R.anim.card_flip_right_out,
                        R.anim.card_flip_left_in, R.anim.card_flip_left_out)

                // Replace any fragments currently in the container view with the
                // fragment representing the back of the card.
                .replace(R.id.container, backCard)

                // Add this transaction to the back stack, allowing users to
                // press Back to get to the front of the card.
                .addToBackStack(null)

                // Commit the transaction.
                .commit();
        }

    /**
     * Returns to the front; with an empty back stack the pop changes nothing.
     */
    public void toFrontCard() {
        mShowingBack = false;
        getChildFragmentManager().popBackStack();
    }
}
