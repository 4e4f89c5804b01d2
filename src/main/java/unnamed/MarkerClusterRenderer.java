package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.MapData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MarkerClusterRenderer extends ClusterRenderer<MapData> {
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

    public MarkerClusterRenderer(Context context, MapHandle map,
                                       ClusterManager<MapData> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;

        markerIconGenerator = new IconGenerator(context);
        clusterIconGenerator = new IconGenerator(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        markerView = inflater.inflate(R.layout.marker_layout,null);
        clusterView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cluster_layout,null);
        clusterIconGenerator.a(clusterView);
        markerLogo = markerView.findViewById(R.id.marker_logo);
        markerIconGenerator.a(markerView);
        Drawable bubble = context.getResources().getDrawable(R.drawable.nothing);
        markerIconGenerator.a(bubble);
        clusterImageTop = clusterView.findViewById(R.id.marker_logo4);
        clusterImageLeft = clusterView.findViewById(R.id.marker_logo2);
        clusterImageRight = clusterView.findViewById(R.id.marker_logo3);
        clusterCountText = clusterView.findViewById(R.id.cluster_count);
        clusterIconGenerator.a(bubble);
    }



    @Override
    protected void a(MapData mapData, ImageRequester imageRequester) {
        markerLogo.setImageBitmap(mapData.getIcon());
        imageRequester.icon(BitmapDescriptors.fromBitmap(markerIconGenerator.a())).title("");
    }

    @Override
    protected void a(Cluster<MapData> cluster, ImageRequester imageRequester) {
        Collection<MapData> collection = cluster.b();
        clusterImageTop.setVisibility(View.GONE);
        List<MapData> mapDataList = new ArrayList<>(collection);
        Logger.debug("MapDataList Count ->"+mapDataList.size());

            clusterImageLeft.setImageBitmap(mapDataList.get(0).getIcon());
            clusterImageRight.setBackgroundResource(R.drawable.ic_map_cluster_01);
            String count = String.valueOf(mapDataList.size()-2);
            clusterCountText.setText("+"+count);
            if(cluster.c() > 2){
                clusterImageTop.setImageBitmap(mapDataList.get(2).getIcon());
                clusterImageTop.setVisibility(View.VISIBLE);
            }
            if(mapDataList.size() == 2){
                clusterImageRight.setVisibility(View.GONE);
                clusterCountText.setVisibility(View.GONE);
            } else{
                clusterImageRight.setVisibility(View.VISIBLE);
                clusterCountText.setVisibility(View.VISIBLE);
            }
            if(mapDataList.size() > 99)
                clusterCountText.setText("+99");

        imageRequester.icon(BitmapDescriptors.fromBitmap(clusterIconGenerator.a())).title("");

    }

    @Override
    protected boolean a(Cluster<MapData> cluster) {
        return cluster.c()> 2;
    }
}
