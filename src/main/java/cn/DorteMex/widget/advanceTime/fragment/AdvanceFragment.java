/*
 * Shows two vertical lists in one tab: the regions, and the plates of the current region, each
 * driven by its own AdvanceTimeAdapter and a SmoothScrollLayoutManager. The factory methods put
 * the tab type, the starting positions and the region list into the arguments. onCreate reads
 * them, and onCreateView inflates the layout once, after which initView fills both adapters and
 * restores any checked plate. Clicks from both adapters arrive in onItemClick, which moves the
 * check marks, updates the shared position fields and reports the region and plate pair to the
 * AdvanceSelectListener. reSetData writes a remembered pick back into the same fields and
 * adapters.
 */
package cn.DorteMex.widget.advanceTime.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.advanceTime.adapter.AdvanceTimeAdapter;
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;
import cn.DorteMex.widget.advanceTime.listener.AdvanceSelectListener;
import advancetime.FragmentTimeListener;
import cn.DorteMex.widget.advanceTime.contarct.SmoothScrollLayoutManager;

import java.io.Serializable;
import java.util.List;

public class AdvanceFragment extends BaseFragment implements AdvanceTimeAdapter.OnItemClickListener {

    private Context context;
    /**
     * True once the view has been inflated; onLoadVisible returns at once while it is false.
     */
    private boolean loaded;
    private View rootView;
    private RecyclerView regionRecyclerView;
    private AdvanceTimeAdapter regionAdapter;
    private RecyclerView plateRecyclerView;
    private AdvanceTimeAdapter plateAdapter;
    /**
     * Read from the arguments. Type 0 restores check marks from the data in initView, and the
     * value is also reported as the tab position through setFragmentTimeListener.
     */
    private int type = 0;
    private List<AdvanceTimeData> regionList;
    /**
     * Index of the region whose plates are currently listed.
     */
    private int regionPosition;
    /**
     * Region index of the last complete pick, made by a plate click or by reSetData. A region
     * click on this index restores its plate check instead of clearing it.
     */
    private int lastRegionPosition;
    private int platePosition;
    /**
     * Plate index that is restored when region 0 is clicked again. Plate clicks update it only
     * while region 0 is current, whereas platePosition follows every plate click.
     */
    private int selectedPlatePosition;
    private AdvanceSelectListener listener;

    /**
     * Starts on region 0 and plate 0. The list is cast to Serializable to go into the Bundle, so
     * it must be a serializable implementation such as ArrayList, or the cast throws
     * ClassCastException.
     */
    public static AdvanceFragment newInstance(int type, String title, List<AdvanceTimeData> list) {
        AdvanceFragment fragment = new AdvanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putInt("regionPosition", 0);
        bundle.putInt("platePosition", 0);
        bundle.putSerializable("region", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Same as newInstance, but with explicit starting positions; the other positional overloads
     * delegate here.
     */
    public static AdvanceFragment newInstanceWithPositions(int type, String title, List<AdvanceTimeData> list, int regionPosition, int platePosition) {
        AdvanceFragment fragment = new AdvanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putInt("regionPosition", regionPosition);
        bundle.putInt("platePosition", platePosition);
        bundle.putSerializable("region", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AdvanceFragment newInstance(int type, String title, List<AdvanceTimeData> list, int regionPosition, int platePosition) {
        return newInstanceWithPositions(type, title, list, regionPosition, platePosition);
    }

    /**
     * Starts with the first region and the plate at platePosition.
     */
    public static AdvanceFragment newInstance(int type, String title, List<AdvanceTimeData> list, int platePosition) {
        return newInstanceWithPositions(type, title, list, 0, platePosition);
    }

    /**
     * Without a listener, onItemClick returns at once, so clicks neither move check marks nor
     * report anything.
     */
    public void setAdvanceListener(AdvanceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the picks of this tab to the dialog, with this tab's type as its tab position.
     */
    public void setFragmentTimeListener(final FragmentTimeListener timeListener) {
        // A null timeListener clears the listener instead of being wrapped.
        setAdvanceListener(timeListener == null ? null : new AdvanceSelectListener() {
            @Override
            public void onRegionPlateSelected(AdvanceTimeData availableRegion, AdvanceTimeData availablePlate) {
                // Reads the type field at the moment of the pick, so it holds the value loaded in
                // onCreate.
                timeListener.onItemClick(type, availableRegion, availablePlate);
            }

            @Override
            public void onRegionPlateChangedAt(int pos, AdvanceTimeData availableRegion, int regionPosition, AdvanceTimeData availablePlate) {
                timeListener.onItemClick(pos, availableRegion, regionPosition, availablePlate);
            }
        });
    }

    /**
     * Restores the last complete pick (a region and its plate, positions as set on them) when the
     * tab is shown again. Null data, or positions outside this tab's lists, change nothing.
     */
    public void reSetData(AdvanceTimeData region, AdvanceTimeData plate) {
        if (region == null || plate == null || regionList == null) {
            return;
        }
        // Positions come from the data objects themselves; onItemClick stores them there with
        // setPosition on each pick.
        int regionPos = region.getPosition();
        if (regionPos < 0 || regionPos >= regionList.size()) {
            return;
        }
        List<AdvanceTimeData> plates = regionList.get(regionPos).getPlateList();
        int platePos = plate.getPosition();
        if (plates == null || platePos < 0 || platePos >= plates.size()) {
            return;
        }
        // Setting lastRegionPosition as well makes a later click on this region restore its plate
        // check.
        regionPosition = regionPos;
        lastRegionPosition = regionPos;
        platePosition = platePos;
        selectedPlatePosition = platePos;
        // Before onCreateView the adapters are null, so only the fields change, and initView reads
        // them when the view is built.
        if (regionAdapter != null && plateAdapter != null) {
            regionAdapter.updateCheck(regionPosition, true);
            updatePlates(plateAdapter, plates, platePosition, true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the adapters and layout managers in initView.
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity overload stores the activity as the context in the same way.
        this.context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for instances made by the factory methods; a plain
        // constructor call fails here.
        type = getArguments().getInt("type");
        regionPosition = getArguments().getInt("regionPosition");
        platePosition = getArguments().getInt("platePosition");
        // Unchecked cast back from the Bundle; it is null if no list was given.
        regionList = (List<AdvanceTimeData>) getArguments().getSerializable("region");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept. On later calls it is first detached from its old
        // parent, because a View that already has a parent cannot be added to a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.advance_fragment_layout, container, false);
            loaded = true;
            initView();
            onLoadVisible();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void setupRecyclerView(RecyclerView recyclerView, AdvanceTimeAdapter adapter) {
        // Each list needs its own layout manager, since one LayoutManager cannot serve two
        // RecyclerViews; this one also slows smooth scrolling.
        LinearLayoutManager regionManager = new SmoothScrollLayoutManager(context);
        regionManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(regionManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void updatePlates(AdvanceTimeAdapter adapter, List<AdvanceTimeData> plate, int position, boolean isCheck) {
        // A null or empty list leaves the adapter unchanged, so it keeps whatever rows it already
        // had.
        if (adapter != null && plate != null && !plate.isEmpty()) {
            adapter.clearData();
            adapter.setData(plate);
            adapter.updateCheck(position, isCheck);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Brings position toward the top. A target above or below the visible range jumps there with
     * scrollToPosition, while a visible target is scrolled smoothly by its child's top offset.
     * With items 3 to 9 visible and position 5, targetIndex is 2, and the list scrolls by the
     * third child's top. Any exception is printed and the scroll is skipped.
     */
    private void scrollToItem(RecyclerView recyclerView, int position) {
        if (position == -1) return;
        try {
            int firstVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            int lastVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

            if (position < firstVisibleItem) {
                recyclerView.scrollToPosition(position);
            } else if (position <= lastVisibleItem) {
                int targetIndex = position - firstVisibleItem;
                if (targetIndex >= 0 && targetIndex < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(targetIndex).getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            } else {
                recyclerView.scrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        regionRecyclerView = rootView.findViewById(R.id.region_recyclerView);
        // The second argument gives the adapter its list kind; onItemClick handles type 0 as
        // region clicks and type 1 as plate clicks.
        regionAdapter = new AdvanceTimeAdapter(context, 0);
        regionAdapter.setListener(this);
        setupRecyclerView(regionRecyclerView, regionAdapter);

        plateRecyclerView = rootView.findViewById(R.id.plate_recyclerView);
        plateAdapter = new AdvanceTimeAdapter(context, 1);
        plateAdapter.setListener(this);
        setupRecyclerView(plateRecyclerView, plateAdapter);

        // The region list goes into regionAdapter through the same helper, with the region at
        // regionPosition checked only for type 0.
        updatePlates(regionAdapter, regionList, regionPosition, type == 0);

        if (type == 0 && regionList != null && !regionList.isEmpty()) {
            // 恢复当前地区下已选中的时段
            for (int i = 0, size = regionList.size(); i < size; i++) {
                if (i == regionPosition) {
                    List<AdvanceTimeData> plate = regionList.get(i).getPlateList();
                    boolean stop = false;
                    if (plate != null && !plate.isEmpty()) {
                        for (int j = 0, len = plate.size(); j < len; j++) {
                            if (plate.get(j).isCheck()) {
                                platePosition = j;
                                selectedPlatePosition = j;
                                updatePlates(plateAdapter, plate, platePosition, true);
                                stop = true;
                                break;
                            }
                        }
                    }
                    if (stop) {
                        break;
                    }
                }
            }
        } else {
            if (regionList != null && !regionList.isEmpty()) {
                // Other types always list the plates of region 0 with nothing checked, whatever
                // regionPosition the arguments gave.
                updatePlates(plateAdapter, regionList.get(0).getPlateList(), platePosition, false);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLoadVisible() {
        if (!loaded || isVisible) {
            return;
        }
    }

    @Override
    protected void onLoadGone() {
    }

    @Override
    public void onItemClick(int type, int pos) {
        if (listener == null) {
            return;
        }
        if (type == 0) {
            // Region click: record the region, check it, and refill the plate list with its
            // plates.
            regionPosition = pos;
            AdvanceTimeData availableRegion = regionList.get(pos);
            // The index is stored on the data object so that the listener and reSetData can read
            // it back.
            availableRegion.setPosition(pos);
            regionList.get(pos).setCheck(true);
            List<AdvanceTimeData> availablePlate = availableRegion.getPlateList();
            plateAdapter.clearData();
            plateAdapter.setData(availablePlate);
            AdvanceTimeData secTimeData = null;
            // A region with no plates reports nothing to the listener; only the scroll below runs.
            if (availablePlate != null && !availablePlate.isEmpty()) {
                // 重新选中上次确认的地区时，恢复其时段的选中状态
                if (pos == lastRegionPosition) {
                    for (int i = 0, secSize = availablePlate.size(); i < secSize; i++) {
                        // Region 0 restores selectedPlatePosition, and other regions restore
                        // platePosition. Example: if the last pick was region 0, plate 2, then
                        // selectedPlatePosition is 2, and plate 2 is checked and reported with
                        // position 2. If the stored index is past the end, no plate matches and
                        // the region is reported with a null plate.
                        if (pos == 0) {
                            if (selectedPlatePosition == i) {
                                plateAdapter.updateCheck(i, true);
                                secTimeData = availablePlate.get(selectedPlatePosition);
                                secTimeData.setPosition(selectedPlatePosition);
                                break;
                            }
                        } else {
                            if (platePosition == i) {
                                plateAdapter.updateCheck(platePosition, true);
                                secTimeData = availablePlate.get(platePosition);
                                secTimeData.setPosition(platePosition);
                                break;
                            }
                        }
                    }
                    listener.onRegionPlateSelected(availableRegion, secTimeData);
                } else {
                    // For a different region, the check at platePosition is cleared and the region
                    // is reported alone, with a null plate.
                    if (plateAdapter != null && plateAdapter.getItemCount() > 0) {
                        plateAdapter.updateCheck(platePosition, false);
                        listener.onRegionPlateSelected(availableRegion, null);
                    }
                }

            }
            regionRecyclerView.smoothScrollToPosition(pos);
        } else if (type == 1) {
            // Plate click: the plate belongs to the region at regionPosition, which is checked
            // again in both the data and regionAdapter.
            AdvanceTimeData availableRegion = null;
            if (regionList != null && !regionList.isEmpty()) {
                availableRegion = regionList.get(regionPosition);
                regionList.get(regionPosition).setCheck(true);
                regionAdapter.updateCheck(regionPosition, true);
                if (availableRegion != null) {
                    if (regionPosition == 0) {
                        List<AdvanceTimeData> plate = availableRegion.getPlateList();
                        if (plate != null && !plate.isEmpty()) {
                            // Only region 0 updates selectedPlatePosition, and only for positions
                            // before the last plate. With five plates, clicks on 0 to 3 are kept,
                            // and a click on 4 leaves the old value.
                            if (pos < plate.size() - 1) {
                                selectedPlatePosition = pos;
                            }
                        }
                    }
                }
            }
            List<AdvanceTimeData> availablePlate = availableRegion.getPlateList();
            AdvanceTimeData availablePlateData = availablePlate.get(pos);
            // The loop only confirms that pos is an index of the list before checking that plate.
            for (int i = 0, plateSize = availablePlate.size(); i < plateSize; i++) {
                if (i == pos) {
                    plateAdapter.updateCheck(pos, true);
                    break;
                }
            }
            // A plate click completes a pick. Both positions are stored in the fields and on the
            // data objects, which reSetData later reads through getPosition.
            platePosition = pos;
            lastRegionPosition = regionPosition;
            availableRegion.setPosition(lastRegionPosition);
            availablePlateData.setPosition(platePosition);
            listener.onRegionPlateSelected(availableRegion, availablePlateData);
            plateRecyclerView.smoothScrollToPosition(pos);
            // Brings the current region into view, aligning it to the top when it is already
            // visible.
            scrollToItem(regionRecyclerView, regionPosition);
        }
    }
}
