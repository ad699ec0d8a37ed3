/*
 * Builds the album list by walking the external storage root during onCreateView, on the calling
 * thread, and shows it in a two-column grid. findAlbums gathers one AlbumItem per folder that
 * directly holds images through the recursive addAlbums, then sorts the albums by name ignoring
 * case.
 */
package fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelreria.photomotion.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import app.gallery.adapter.AlbumAdapter;
import model.AlbumItem;
import model.PhotoItem;
import util.GridSpacingItemDecoration;

/**
 * The phone's photo albums: every folder of the external storage that holds images.
 */
public class GalleryFragment extends Fragment {

    public static GalleryFragment newInstance() {
        return new GalleryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rcv_gallery);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Column count, spacing in pixels and includeEdge; the count must match the grid's 2
        // columns for the offsets to line up.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        recyclerView.setAdapter(new AlbumAdapter(getContext(), findAlbums(Environment.getExternalStorageDirectory())));
        return view;
    }

    /**
     * Walks the folder tree, hidden folders left out; albums come by name, photos oldest first.
     */
    static Vector<AlbumItem> findAlbums(File root) {
        Vector<AlbumItem> albums = new Vector<>();
        addAlbums(root, albums);
        // Ignoring case, "camera" sorts before "Download".
        albums.sort(Comparator.comparing(AlbumItem::getName, String.CASE_INSENSITIVE_ORDER));
        return albums;
    }

    private static void addAlbums(File folder, Vector<AlbumItem> albums) {
        // The filter drops any name starting with a dot, folders and files alike; listFiles gives
        // null for a folder it cannot read, which ends that branch.
        File[] files = folder.listFiles(file -> !file.getName().startsWith("."));
        if (files == null) {
            return;
        }
        List<File> images = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are searched before this folder's album is added, so nested albums
                // enter the list first; the sort in findAlbums then reorders them.
                addAlbums(file, albums);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) {
                images.add(file);
            }
        }
        // A folder with only subfolders or non-image files yields no album.
        if (images.isEmpty()) {
            return;
        }
        images.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        List<PhotoItem> photos = new ArrayList<>();
        for (File image : images) {
            photos.add(new PhotoItem(image.getAbsolutePath()));
        }
        // images is non-empty here, so the last index exists; after the sort it is the most
        // recently modified photo.
        albums.add(new AlbumItem(folder.getName(), photos.get(photos.size() - 1).getPath(), photos));
    }
}
