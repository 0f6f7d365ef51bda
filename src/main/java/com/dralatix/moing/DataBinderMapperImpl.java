/*
 * Maps inflated data-binding layouts to the binding classes that wrap them. The static layoutIds
 * table turns an Android layout resource id into a local number from 1 to 36. getDataBinder
 * switches on that number, checks that the root view's tag names the same layout, and constructs
 * the matching binding. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns binding variable ids into names; both read tables held in nested
 * classes. collectDependencies returns the base adapters mapper alongside this one.
 */
package com.dralatix.moing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.DalvaRioBinding;
import app.ui.binding.DalvaRioDetailBinding;
import app.ui.binding.ArPhotoCollectionBinding;
import app.ui.binding.ArPhotoItemBinding;
import app.ui.binding.ArSceneBindingImpl;
import app.ui.binding.CameraOverlayFragmentBinding;
import app.ui.binding.ConcatLatestBinding;
import app.ui.binding.DownloadConcatBinding;
import app.ui.binding.DownloadFragmentBinding;
import app.ui.binding.DownloadItemBinding;
import app.ui.binding.FragmentCollectionBinding;
import app.ui.binding.FragmentCollectionSpecialBindingImpl;
import app.ui.binding.FragmentCollectionGarvavelBinding;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.InformationFragmentBinding;
import app.ui.binding.ItemCollectionDalvarioDetailHeaderViewBinding;
import app.ui.binding.ItemCollectionDalvarioDetailViewBinding;
import app.ui.binding.ItemCollectionDalvarioViewBinding;
import app.ui.binding.ItemInformationHeaderViewBinding;
import app.ui.binding.ItemInformationViewBindingImpl;
import app.ui.binding.ItemManagerHeaderViewBinding;
import app.ui.binding.LatestItemBinding;
import app.ui.binding.LayoutHeaderBindingImpl;
import app.ui.binding.ManagerItemBinding;
import app.ui.binding.MotionContainerBinding;
import app.ui.binding.SectionItemBinding;
import app.ui.binding.RedeemBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.GarvaVelBinding;
import app.ui.binding.GarvaVelItemBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.DownloadHeaderBinding;
import app.ui.binding.CollectionHeaderBinding;
import app.ui.binding.VideoCallBinding;
import app.ui.binding.VideoFragmentBinding;
import app.ui.binding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each layout appears in three places that must agree: a layoutIds entry, a switch case with its
 * tag string, and an InnerLayoutIdLookup entry. Adding or renaming a layout means updating all
 * three together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    //------------------------------------------------------------------------------------------------------------------
    // region Field Member Variables
    public static final SparseIntArray layoutIds;
    // endregion
    //------------------------------------------------------------------------------------------------------------------
    //region Initialization
    static {
        // 36 is only the starting capacity, matching the entry count; SparseIntArray grows past
        // it. Local numbers start at 1 because get returns 0 for a missing key, and getDataBinder
        // reads 0 as an unknown layout.
        layoutIds = new SparseIntArray(36);

        // Keys are R.layout resource ids and values are the case labels in getDataBinder. For
        // example R.layout.fragment_home2 maps to 11, whose case builds MotionContainerBinding.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.fragment_ar, 2);
        layoutIds.put(R.layout.fragment_collection, 3);
        layoutIds.put(R.layout.fragment_collection_dalvario, 4);
        layoutIds.put(R.layout.fragment_collection_dalvario_detail, 5);
        layoutIds.put(R.layout.fragment_collection_arphoto, 6);
        layoutIds.put(R.layout.fragment_collection_special, 7);
        layoutIds.put(R.layout.fragment_collection_garvavel, 8);
        layoutIds.put(R.layout.fragment_download, 9);
        layoutIds.put(R.layout.fragment_home, 10);
        layoutIds.put(R.layout.fragment_home2, 11);
        layoutIds.put(R.layout.fragment_information, 12);
        // fragment_moing_ar (13) and fragment_ar (2) are separate layouts with separate binding
        // classes, so they keep distinct numbers.
        layoutIds.put(R.layout.fragment_moing_ar, 13);
        layoutIds.put(R.layout.fragment_redeem, 14);
        layoutIds.put(R.layout.fragment_garvavel, 15);
        layoutIds.put(R.layout.fragment_video, 16);
        layoutIds.put(R.layout.fragment_video_call, 17);
        layoutIds.put(R.layout.fragment_web, 18);
        // Numbering continues without gaps or repeats. Two layouts sharing a number would send
        // both to one case, where the tag check would reject one of them.
        layoutIds.put(R.layout.item_collection_dalvario_detail_header_view, 19);
        layoutIds.put(R.layout.item_collection_dalvario_detail_view, 20);
        layoutIds.put(R.layout.item_collection_dalvario_view, 21);
        layoutIds.put(R.layout.item_collection_arphoto_view, 22);
        layoutIds.put(R.layout.item_collection_header_view, 23);
        layoutIds.put(R.layout.item_collection_garvavel_view, 24);
        layoutIds.put(R.layout.item_download_concat_latest_row, 25);
        layoutIds.put(R.layout.item_download_concat_row, 26);
        layoutIds.put(R.layout.item_download_header_view, 27);
        layoutIds.put(R.layout.item_download_latest_view, 28);
        layoutIds.put(R.layout.item_download_section_view, 29);
        layoutIds.put(R.layout.item_download_view, 30);
        layoutIds.put(R.layout.item_information_copyright_view, 31);
        layoutIds.put(R.layout.item_information_header_view, 32);
        layoutIds.put(R.layout.item_information_view, 33);
        layoutIds.put(R.layout.item_manager_header_view, 34);
        layoutIds.put(R.layout.item_manager_view, 35);
        // 36 is the highest label in use, so a new layout would take 37 and need a matching case.
        layoutIds.put(R.layout.layout_header, 36);
    }
    //endregion
    //------------------------------------------------------------------------------------------------------------------
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, holding one base adapters mapper instance; capacity 1
        // fits that single entry.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int internalId) {
        // internalId is a layout resource id. An id missing from layoutIds gives 0, skips the
        // switch and reaches the final return null.
        int id = layoutIds.get(internalId);
        if(id > 0) {
            // The tag is checked before any case runs, so a view without a tag fails here with a
            // RuntimeException, whatever its layout.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(id) {
                // Binding class names do not follow layout names: activity_main builds
                // MainActivityBinding. Check each pair in this switch rather than inferring it
                // from a name.
                case  1: {
                    // The tag must equal the string exactly; any other tag means the view did not
                    // come from the layout its resource id names. The throw below then reports the
                    // tag it received.
                    if("layout/activity_main_0".equals(tag)) {
                        return new MainActivityBinding(bindingComponent, view);
                    }
                    // stringPlus appends the tag's string form to the message, e.g. "...is
                    // invalid. Received: layout/fragment_web_0" if a fragment_web view arrived
                    // with this resource id.
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_main is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/fragment_ar_0".equals(tag)) {
                        // Four cases build a class ending in Impl (2, 7, 33 and 36), while the
                        // rest build the binding class directly. Keep the class named in each case
                        // exactly as it is.
                        return new ArSceneBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_ar is invalid. Received: ", tag));
                }
                case  3: {
                    if("layout/fragment_collection_0".equals(tag)) {
                        return new FragmentCollectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_collection is invalid. Received: ", tag));
                }
                case  4: {
                    // Cases 4 and 5 handle fragment_collection_dalvario and its detail layout. A
                    // view tagged layout/fragment_collection_dalvario_detail_0 that reached case 4
                    // would fail equals and throw, not get the list binding.
                    if("layout/fragment_collection_dalvario_0".equals(tag)) {
                        return new DalvaRioBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_collection_dalvario is invalid. Received: ", tag));
                }
                case  5: {
                    if("layout/fragment_collection_dalvario_detail_0".equals(tag)) {
                        return new DalvaRioDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_collection_dalvario_detail is invalid. Received: ", tag));
                }
                case  6: {
                    // Case 6 builds ArPhotoCollectionBinding for the collection layout, and case
                    // 22 builds ArPhotoItemBinding for its item layout; the two must not be
                    // swapped.
                    if("layout/fragment_collection_arphoto_0".equals(tag)) {
                        return new ArPhotoCollectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_collection_arphoto is invalid. Received: ", tag));
                }
                case  7: {
                    if("layout/fragment_collection_special_0".equals(tag)) {
                        return new FragmentCollectionSpecialBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_collection_special is invalid. Received: ", tag));
                }
                case  8: {
                    if("layout/fragment_collection_garvavel_0".equals(tag)) {
                        return new FragmentCollectionGarvavelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_collection_garvavel is invalid. Received: ", tag));
                }
                case  9: {
                    if("layout/fragment_download_0".equals(tag)) {
                        return new DownloadFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_download is invalid. Received: ", tag));
                }
                case  10: {
                    // fragment_home (10) and fragment_home2 (11) build different classes,
                    // HomeFragmentBinding and MotionContainerBinding.
                    if("layout/fragment_home_0".equals(tag)) {
                        return new HomeFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_home is invalid. Received: ", tag));
                }
                case  11: {
                    if("layout/fragment_home2_0".equals(tag)) {
                        return new MotionContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_home2 is invalid. Received: ", tag));
                }
                case  12: {
                    if("layout/fragment_information_0".equals(tag)) {
                        return new InformationFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_information is invalid. Received: ", tag));
                }
                case  13: {
                    if("layout/fragment_moing_ar_0".equals(tag)) {
                        // fragment_moing_ar builds CameraOverlayFragmentBinding, unlike
                        // fragment_ar in case 2.
                        return new CameraOverlayFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_moing_ar is invalid. Received: ", tag));
                }
                case  14: {
                    if("layout/fragment_redeem_0".equals(tag)) {
                        return new RedeemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_redeem is invalid. Received: ", tag));
                }
                case  15: {
                    if("layout/fragment_garvavel_0".equals(tag)) {
                        return new GarvaVelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_garvavel is invalid. Received: ", tag));
                }
                case  16: {
                    // Example: a view with resource id R.layout.fragment_video but tag
                    // layout/fragment_video_call_0 gets 16 from layoutIds, fails this exact
                    // comparison and throws. The shared prefix does not let it pass.
                    if("layout/fragment_video_0".equals(tag)) {
                        return new VideoFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_video is invalid. Received: ", tag));
                }
                case  17: {
                    if("layout/fragment_video_call_0".equals(tag)) {
                        return new VideoCallBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_video_call is invalid. Received: ", tag));
                }
                case  18: {
                    if("layout/fragment_web_0".equals(tag)) {
                        return new WebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_web is invalid. Received: ", tag));
                }
                case  19: {
                    if("layout/item_collection_dalvario_detail_header_view_0".equals(tag)) {
                        return new ItemCollectionDalvarioDetailHeaderViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_collection_dalvario_detail_header_view is invalid. Received: ", tag));
                }
                case  20: {
                    if("layout/item_collection_dalvario_detail_view_0".equals(tag)) {
                        return new ItemCollectionDalvarioDetailViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_collection_dalvario_detail_view is invalid. Received: ", tag));
                }
                case  21: {
                    if("layout/item_collection_dalvario_view_0".equals(tag)) {
                        return new ItemCollectionDalvarioViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_collection_dalvario_view is invalid. Received: ", tag));
                }
                case  22: {
                    if("layout/item_collection_arphoto_view_0".equals(tag)) {
                        return new ArPhotoItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_collection_arphoto_view is invalid. Received: ", tag));
                }
                case  23: {
                    if("layout/item_collection_header_view_0".equals(tag)) {
                        return new CollectionHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_collection_header_view is invalid. Received: ", tag));
                }
                case  24: {
                    if("layout/item_collection_garvavel_view_0".equals(tag)) {
                        return new GarvaVelItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_collection_garvavel_view is invalid. Received: ", tag));
                }
                case  25: {
                    if("layout/item_download_concat_latest_row_0".equals(tag)) {
                        // Cases 25 and 26 separate the latest concat row from the plain concat
                        // row, building ConcatLatestBinding and DownloadConcatBinding.
                        return new ConcatLatestBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_download_concat_latest_row is invalid. Received: ", tag));
                }
                case  26: {
                    if("layout/item_download_concat_row_0".equals(tag)) {
                        return new DownloadConcatBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_download_concat_row is invalid. Received: ", tag));
                }
                case  27: {
                    if("layout/item_download_header_view_0".equals(tag)) {
                        return new DownloadHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_download_header_view is invalid. Received: ", tag));
                }
                case  28: {
                    if("layout/item_download_latest_view_0".equals(tag)) {
                        return new LatestItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_download_latest_view is invalid. Received: ", tag));
                }
                case  29: {
                    if("layout/item_download_section_view_0".equals(tag)) {
                        return new SectionItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_download_section_view is invalid. Received: ", tag));
                }
                case  30: {
                    if("layout/item_download_view_0".equals(tag)) {
                        return new DownloadItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_download_view is invalid. Received: ", tag));
                }
                case  31: {
                    if("layout/item_information_copyright_view_0".equals(tag)) {
                        return new TextItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_information_copyright_view is invalid. Received: ", tag));
                }
                case  32: {
                    if("layout/item_information_header_view_0".equals(tag)) {
                        return new ItemInformationHeaderViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_information_header_view is invalid. Received: ", tag));
                }
                case  33: {
                    if("layout/item_information_view_0".equals(tag)) {
                        return new ItemInformationViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_information_view is invalid. Received: ", tag));
                }
                case  34: {
                    if("layout/item_manager_header_view_0".equals(tag)) {
                        return new ItemManagerHeaderViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_manager_header_view is invalid. Received: ", tag));
                }
                case  35: {
                    if("layout/item_manager_view_0".equals(tag)) {
                        return new ManagerItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_manager_view is invalid. Received: ", tag));
                }
                case  36: {
                    if("layout/layout_header_0".equals(tag)) {
                        // This is the last case; layoutIds never produces a number above 36, so no
                        // default branch is reached.
                        return new LayoutHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_header is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for layouts absent from layoutIds. Each of the 36 cases either returns a
        // binding or throws, so a known layout never gets here.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int internalId) {
        // A null or empty array returns null before the table is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int id = layoutIds.get(internalId);
        if(id > 0) {
            // Only the first view's tag is checked, and for a known layout it must be non-null.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same value used for "no layout" elsewhere in this mapper.
        if (tag == null) {
            return 0;
        }
        // Keys are the same tag strings the switch compares: layout/fragment_web_0 gives
        // R.layout.fragment_web. An unknown tag gives 0 instead of null, which avoids unboxing a
        // null Integer into the int return.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 4; for example 4 gives viewModel
        // and 5 gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Kept in a nested class so the table is built on the first convertBrIdToString call rather
     * than when the mapper class is initialized.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "dalvaRioId");
            sKeys.put(2, "headerData");
            sKeys.put(3, "holdType");
            sKeys.put(4, "viewModel");
        }
    }

    /**
     * Built on first use, like InnerBrLookup. Its 36 entries mirror layoutIds but are keyed by tag
     * instead of resource id.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

        static {
            // Values are the same R.layout ids used as keys in layoutIds. A resource id taken from
            // getLayoutId for a tag therefore leads getDataBinder to the case that accepts that
            // tag.
            sKeys.put("layout/activity_main_0", com.dralatix.moing.R.layout.activity_main);
            sKeys.put("layout/fragment_ar_0", com.dralatix.moing.R.layout.fragment_ar);
            sKeys.put("layout/fragment_collection_0", com.dralatix.moing.R.layout.fragment_collection);
            sKeys.put("layout/fragment_collection_dalvario_0", com.dralatix.moing.R.layout.fragment_collection_dalvario);
            sKeys.put("layout/fragment_collection_dalvario_detail_0", com.dralatix.moing.R.layout.fragment_collection_dalvario_detail);
            sKeys.put("layout/fragment_collection_arphoto_0", com.dralatix.moing.R.layout.fragment_collection_arphoto);
            sKeys.put("layout/fragment_collection_special_0", com.dralatix.moing.R.layout.fragment_collection_special);
            sKeys.put("layout/fragment_collection_garvavel_0", com.dralatix.moing.R.layout.fragment_collection_garvavel);
            sKeys.put("layout/fragment_download_0", com.dralatix.moing.R.layout.fragment_download);
            sKeys.put("layout/fragment_home_0", com.dralatix.moing.R.layout.fragment_home);
            sKeys.put("layout/fragment_home2_0", com.dralatix.moing.R.layout.fragment_home2);
            sKeys.put("layout/fragment_information_0", com.dralatix.moing.R.layout.fragment_information);
            sKeys.put("layout/fragment_moing_ar_0", com.dralatix.moing.R.layout.fragment_moing_ar);
            sKeys.put("layout/fragment_redeem_0", com.dralatix.moing.R.layout.fragment_redeem);
            sKeys.put("layout/fragment_garvavel_0", com.dralatix.moing.R.layout.fragment_garvavel);
            sKeys.put("layout/fragment_video_0", com.dralatix.moing.R.layout.fragment_video);
            sKeys.put("layout/fragment_video_call_0", com.dralatix.moing.R.layout.fragment_video_call);
            sKeys.put("layout/fragment_web_0", com.dralatix.moing.R.layout.fragment_web);
            sKeys.put("layout/item_collection_dalvario_detail_header_view_0", com.dralatix.moing.R.layout.item_collection_dalvario_detail_header_view);
            sKeys.put("layout/item_collection_dalvario_detail_view_0", com.dralatix.moing.R.layout.item_collection_dalvario_detail_view);
            sKeys.put("layout/item_collection_dalvario_view_0", com.dralatix.moing.R.layout.item_collection_dalvario_view);
            sKeys.put("layout/item_collection_arphoto_view_0", com.dralatix.moing.R.layout.item_collection_arphoto_view);
            sKeys.put("layout/item_collection_header_view_0", com.dralatix.moing.R.layout.item_collection_header_view);
            sKeys.put("layout/item_collection_garvavel_view_0", com.dralatix.moing.R.layout.item_collection_garvavel_view);
            sKeys.put("layout/item_download_concat_latest_row_0", com.dralatix.moing.R.layout.item_download_concat_latest_row);
            sKeys.put("layout/item_download_concat_row_0", com.dralatix.moing.R.layout.item_download_concat_row);
            sKeys.put("layout/item_download_header_view_0", com.dralatix.moing.R.layout.item_download_header_view);
            sKeys.put("layout/item_download_latest_view_0", com.dralatix.moing.R.layout.item_download_latest_view);
            sKeys.put("layout/item_download_section_view_0", com.dralatix.moing.R.layout.item_download_section_view);
            sKeys.put("layout/item_download_view_0", com.dralatix.moing.R.layout.item_download_view);
            sKeys.put("layout/item_information_copyright_view_0", com.dralatix.moing.R.layout.item_information_copyright_view);
            sKeys.put("layout/item_information_header_view_0", com.dralatix.moing.R.layout.item_information_header_view);
            sKeys.put("layout/item_information_view_0", com.dralatix.moing.R.layout.item_information_view);
            sKeys.put("layout/item_manager_header_view_0", com.dralatix.moing.R.layout.item_manager_header_view);
            sKeys.put("layout/item_manager_view_0", com.dralatix.moing.R.layout.item_manager_view);
            sKeys.put("layout/layout_header_0", com.dralatix.moing.R.layout.layout_header);
        }
    }
}
