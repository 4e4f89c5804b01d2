/*
 * Draws map markers for MapData items. A single item becomes a bitmap of its icon inside
 * marker_layout, and a group of more than two items becomes one cluster bitmap built from
 * cluster_layout. Each layout is inflated once and reused for every marker. IconGenerator.makeIcon
 * turns the view's current state into a bitmap, so each render must set every image, text and
 * visibility before calling makeIcon.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.MapData;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MarkerClusterRenderer extends DefaultClusterRenderer<MapData> {
    private Context context;
    private IconGenerator markerIconGenerator;
    private IconGenerator clusterIconGenerator;
    private View markerView;
    private View clusterView;
    private final CircleImageView markerLogo;
    private CircleImageView clusterImageTop;
    private CircleImageView clusterImageLeft;
    private CircleImageView clusterImageRight;
    private TextView clusterCountText;

    public MarkerClusterRenderer(Context context, GoogleMap map,
                                       ClusterManager<MapData> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;

        markerIconGenerator = new IconGenerator(context);
        clusterIconGenerator = new IconGenerator(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        markerView = inflater.inflate(R.layout.marker_layout,null);
        clusterView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cluster_layout,null);
        clusterIconGenerator.setContentView(clusterView);
        markerLogo = markerView.findViewById(R.id.marker_logo);
        markerIconGenerator.setContentView(markerView);
        // Both generators get this same background drawable, so single markers and clusters share
        // one background.
        Drawable bubble = context.getResources().getDrawable(R.drawable.nothing);
        markerIconGenerator.setBackground(bubble);
        clusterImageTop = clusterView.findViewById(R.id.marker_logo4);
        clusterImageLeft = clusterView.findViewById(R.id.marker_logo2);
        clusterImageRight = clusterView.findViewById(R.id.marker_logo3);
        clusterCountText = clusterView.findViewById(R.id.cluster_count);
        clusterIconGenerator.setBackground(bubble);
    }



    @Override
    protected void onBeforeClusterItemRendered(MapData mapData, MarkerOptions markerOptions) {
        markerLogo.setImageBitmap(mapData.getIcon());
        // The bitmap is taken after setImageBitmap, so the order of these two lines matters; the
        // marker title is set empty.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerIconGenerator.makeIcon())).title("");
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<MapData> cluster, MarkerOptions markerOptions) {
        Collection<MapData> collection = cluster.getItems();
        // The top image is hidden first because the view is shared and may still be visible from
        // an earlier, larger cluster.
        clusterImageTop.setVisibility(View.GONE);
        List<MapData> mapDataList = new ArrayList<>(collection);
        Logger.debug("MapDataList Count ->"+mapDataList.size());

            clusterImageLeft.setImageBitmap(mapDataList.get(0).getIcon());
            clusterImageRight.setBackgroundResource(R.drawable.ic_map_cluster_01);
            // The badge counts the items beyond two. A cluster of 5 shows "+3", with item 0 on the
            // left and item 2 on top, while the right slot shows the fixed ic_map_cluster_01
            // drawable.
            String count = String.valueOf(mapDataList.size()-2);
            clusterCountText.setText("+"+count);
            if(cluster.getSize() > 2){
                clusterImageTop.setImageBitmap(mapDataList.get(2).getIcon());
                clusterImageTop.setVisibility(View.VISIBLE);
            }
            // With exactly two items the right image and the "+0" badge are hidden; any other size
            // shows them again, undoing a hide left on the shared view.
            if(mapDataList.size() == 2){
                clusterImageRight.setVisibility(View.GONE);
                clusterCountText.setVisibility(View.GONE);
            } else{
                clusterImageRight.setVisibility(View.VISIBLE);
                clusterCountText.setVisibility(View.VISIBLE);
            }
            // This replaces the text set above once there are 100 or more items, so 100 items show
            // "+99" instead of "+98".
            if(mapDataList.size() > 99)
                clusterCountText.setText("+99");

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon())).title("");

    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<MapData> cluster) {
        // Only groups of three or more items become clusters; one or two items are drawn as
        // separate markers.
        return cluster.getSize()> 2;
    }
}
