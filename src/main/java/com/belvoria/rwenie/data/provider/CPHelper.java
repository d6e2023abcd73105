/*
 * Produces RxJava Observables of albums, media and folder entries from two sources. One is
 * MediaStore, queried through Query.Builder and QueryUtils.queryObservable. The other is direct
 * directory scans under paths from StorageHelper2, which keep only directories whose path contains
 * "#N$" and files carrying the .RWEN, .RWEV or .RWEF markers for image, video and file entries.
 * Each scan does its listing on subscription, emits items one by one and ends with onComplete, or
 * with onError if anything throws. loadMedia chooses the source for an album from its id.
 */
package com.belvoria.rwenie.data.provider;

import android.content.Context;
import android.provider.MediaStore;

import com.belvoria.rwenie.data.AlbumSettings;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.filter.ImageFileFilter;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.utils.FileHelper;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.utils.preferences.Prefs;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helper class for querying content providers of various media types.
 */
public class CPHelper
{
    /**
     * Builds one "_data NOT LIKE ?" test per excluded prefix, joined by AND after a HAVING
     * parenthesis that is left open; len 2 gives "HAVING (_data NOT LIKE ? AND _data NOT LIKE ?".
     * The album selections embedding it also close a parenthesis they never open, so the full
     * string parses only once wrapped in an outer pair of parentheses.
     */
    public static String buildNotLikeClause(int len)
    {
        // With no prefixes there is no HAVING, and the bare "(" leaves the open parenthesis count
        // the same as in the non-empty case.
        if (len == 0)
            return "(";

        StringBuilder query = new StringBuilder();
        query.append("HAVING (");
        query.append(MediaStore.Files.FileColumns.DATA).append(" NOT LIKE ?");
        for (int i = 1; i < len; i++)
        {
            query.append(" AND ");
            query.append(MediaStore.Files.FileColumns.DATA).append(" NOT LIKE ?");
        }
        return query.toString();
    }

    public static Observable<Media> loadFolderMedia(Context c, final Album album)
    {
        return Observable.create((ObservableOnSubscribe<Media>) e -> {
            // Lists the album directory straight from disk, with video extensions allowed only
            // when the preference shows videos; listFiles gives null for a path that is not a
            // directory or on an I/O error, and then nothing is emitted before completion.
            File[] files = new File(album.getPath()).listFiles(new ImageFileFilter(Prefs.isShowVideos()));
            try
            {
                if (files != null && files.length > 0)
                {
                    for (File f : files)
                        e.onNext(new Media(f));
                }
                e.onComplete();
            }
            catch (Exception ex)
            {
                e.onError(ex);
            }
        });
    }

    public static Observable<Media> queryMedia(Context context, Album album,
                                        final SortingMode sortingMode, SortingOrder sortingOrder)
    {
        Query.Builder builder = new Query.Builder();
        builder.uri(MediaStore.Files.getContentUri("external"));
        builder.projection(Media.getProjection());
        builder.sort(sortingMode.getMediaColumn());
        builder.ascending(sortingOrder.isAscending());
        // Selects rows of one media type whose parent is the album id, video or image as the album
        // says; both branches share the selection and differ only in the type argument.
        if (album.isVideo())
        {
            builder.selection(String.format("%s=? and %s=?", MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.PARENT));
            builder.args(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, album.getId());
        }
        else
        {
            builder.selection(String.format("%s=? and %s=?", MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.PARENT));
            builder.args(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, album.getId());
        }
        Query query = builder.build();
        // Media::new serves as the CursorHandler, building one Media per cursor row.
        return QueryUtils.queryObservable(query, context.getContentResolver(), Media::new);
    }

    /**
     * Query media across all albums (folders) on external storage.
     * Supports both image and videos
     *
     * @param context media context
     * @return Observable list of all found albums
     */
    public static Observable<Album> queryAlbums(Context context, final ArrayList<String> cloudRoots,
                                                final SortingMode sortingMode, final SortingOrder sortingOrder,
                                                boolean videos)
    {
        // Each call selects a single media type: video only when videos is true, otherwise image
        // only.
        if (videos)
            return buildAlbumQuery(context, false, true, cloudRoots, sortingMode, sortingOrder);
        else
            return buildAlbumQuery(context, true, false, cloudRoots, sortingMode, sortingOrder);
    }

    /**
     * Load images/videos from MP based on supplied params
     */
    public static Observable<Album> buildAlbumQuery(Context c, boolean returnImages, boolean returnVideo,
                                                    ArrayList<String> cloudRoots,
                                                    final SortingMode sortingMode, final SortingOrder sortingOrder)
    {
        Query.Builder builder = new Query.Builder();
        builder.uri(MediaStore.Files.getContentUri("external"));
        builder.projection(Album.getProjection());
        builder.sort(sortingMode.getAlbumsColumn());
        builder.ascending(sortingOrder.isAscending());
        List<Object> params = new ArrayList<>();
        if (returnImages && returnVideo)
        {
            // Matches either type and groups rows by PARENT so each folder gives one album row,
            // then appends the HAVING clause; the ")" after the type test closes a parenthesis
            // this string never opens.
            builder.selection(String.format("%s=? or %s=?) group by (%s) %s "
                    , MediaStore.Files.FileColumns.MEDIA_TYPE
                    , MediaStore.Files.FileColumns.MEDIA_TYPE
                    , MediaStore.Files.FileColumns.PARENT
                    , buildNotLikeClause(cloudRoots.size())));

            params.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            params.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);


        }
        else if (returnImages)
        {
            builder.selection(String.format("%s=?) group by (%s) %s "
                    , MediaStore.Files.FileColumns.MEDIA_TYPE
                    , MediaStore.Files.FileColumns.PARENT
                    , buildNotLikeClause(cloudRoots.size())));

            params.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);


        }
        else
        {
            builder.selection(String.format("%s=?) group by (%s) %s "
                    , MediaStore.Files.FileColumns.MEDIA_TYPE
                    , MediaStore.Files.FileColumns.PARENT
                    , buildNotLikeClause(cloudRoots.size())));

            params.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        }
        //not like clause
        for (String s : cloudRoots)
        {
            // Each cloud root becomes a prefix pattern for one NOT LIKE placeholder, added after
            // the type arguments so the order matches the placeholders; root "/x" with images
            // gives args MEDIA_TYPE_IMAGE, "/x%" and drops groups whose _data starts with "/x".
            params.add(s + "%");
        }
        builder.args(params.toArray());
        Query query = builder.build();
        return QueryUtils.queryObservable(query, c.getContentResolver(), Album::new);
    }

    /**
     * Query media of the given album
     *
     * @param context transforming context
     * @param album   to handle
     * @return observable
     */
    public static Observable<Media> loadMedia(Context context, Album album)
    {
        // Id -1 lists the album directory on disk, id 8000 queries all media, and any other id
        // queries MediaStore rows whose parent is that id, each using the album's sort settings
        // where a query is made.
        if (album.getId() == -1L)
        {
            return loadFolderMedia(context, album);
        }
        else if (album.getId() == 8000L)
        {
            return queryAllMedia(context, album.settings.getSortingMode(), album.settings.getSortingOrder());
        }
        else
        {
            return queryMedia(context, album, album.settings.getSortingMode(), album.settings.getSortingOrder());
        }
    }

    /**
     * List the children of the provided folder as {@link File1}
     *
     * @param context media context
     * @return entries of the provided folder, without hidden ones and the app's root folder.
     */
    public static Observable<File1> listSubfolders(Context context, File1 dir,
                                                   SortingMode sortingMode, SortingOrder sortingOrder)
    {
        return Observable.create((ObservableOnSubscribe<File1>) e -> {
            try
            {

                // listFiles returns null when dir is not a readable directory; the loop then
                // throws and the error goes to onError.
                File[] files = dir.getFile().listFiles();
                for (File f : files)
                {
                    String name = f.getName();
                    // The excluded root is matched by its exact path, the external root plus "/"
                    // plus rootDirName; hidden means any name starting with a dot.
                    if (f.getPath().equals(StorageHelper2.getExternalRootPath() + "/" + StorageHelper2.rootDirName) || name.startsWith("."))
                        continue;
                    e.onNext(new File1(f));
                }
                e.onComplete();
            }
            catch (Exception ex)
            {
                e.onError(ex);
            }
        });
    }

    /**
     * Query all images, and videos if they are shown, from the media store
     */
    public static Observable<Media> queryAllMedia(Context context,
                                                  final SortingMode sortingMode,
                                                  final SortingOrder sortingOrder)
    {
        Query.Builder builder = new Query.Builder();
        builder.uri(MediaStore.Files.getContentUri("external"));
        builder.projection(Media.getProjection());
        builder.sort(sortingMode.getMediaColumn());
        builder.ascending(sortingOrder.isAscending());

        if (Prefs.isShowVideos())
        {
            builder.selection(String.format("(%s=? or %s=?)",
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.MEDIA_TYPE));

            builder.args(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        }
        else
        {
            builder.selection(String.format("%s=?", MediaStore.Files.FileColumns.MEDIA_TYPE));

            builder.args(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        }

        Query query = builder.build();
        // A Media instance acts as the CursorHandler that reads each row.
        return QueryUtils.queryObservable(query, context.getContentResolver(), new Media());
    }

	public static Observable<Album> scanAlbums(Context context, final SortingMode sortingMode,
											   final SortingOrder sortingOrder, boolean videos)
	{

		return Observable.create((ObservableOnSubscribe<Album>) e -> {
			try
			{
				// Lists gallery directories under the video or image path from StorageHelper2; the
				// list must allow add and remove for the reordering below.
				List<File> galleries = FileHelper.listDirectories(videos ? StorageHelper2.getSafeVideoPath() : StorageHelper2.getSafeImagePath());
				for(int i = 0; i < galleries.size(); i ++){
					// Moves the first gallery whose name contains the fixed name for the chosen
					// type to the front and keeps the order of the rest: A, B, X with X matching
					// becomes X, A, B. The break stops after one move, since the indices shift.
					if(galleries.get(i).getName().contains(videos ?"默认视频库" : "默认相册")){
						galleries.add(0,galleries.remove(i));
						break;
					}
				}
				for (File gallery : galleries)
				{
					String path = gallery.getPath();
					// Only directories whose path contains "#N$" become albums.
					if (path.contains("#N$"))
					{
						Album album = createAlbum(path, videos);
						e.onNext(album);
					}
				}
				e.onComplete();
			}
			catch (Exception ex)
			{
				e.onError(ex);
			}
		});
	}

	/**
	 * Builds an Album for one gallery directory from its files carrying the $ and + variants of
	 * the type's marker; the count covers both variants, and the album is marked encrypted with
	 * default settings.
	 */
	public static Album createAlbum(String path, boolean videos){
		// Strips the marker from the folder name, so a folder "trip#N$" is shown as "trip".
		String name = FileHelper.getFileName(path).replace("#N$", "");
		Album album = new Album(path, name);
		List<File> temp;
		if (videos)
		{
			temp = FileHelper.listFilesWithSuffix(path, ".RWEV$");
			temp.addAll(FileHelper.listFilesWithSuffix(path, ".RWEV+"));
		}else {
			temp = FileHelper.listFilesWithSuffix(path, ".RWEN$");
			temp.addAll(FileHelper.listFilesWithSuffix(path, ".RWEN+"));
		}

		// newest file first, it becomes the cover
		Collections.sort(temp, new Comparator<File>() {
			@Override
			public int compare(File file, File t1) {
				// The arguments are swapped to sort by descending modification time: times 100 for
				// file and 200 for t1 give a positive result, which puts the newer t1 first.
				return Long.compare(t1.lastModified(), file.lastModified());
			}
		});

		// A gallery without marked files gets no cover and a count of 0.
		if (temp.size() > 0)
		{
			album.setCover(new Media(temp.get(0).getPath()));
		}
		album.setCount(temp.size());
		album.setEncrypted(true);
		album.setVideo(videos);
		album.setSettings(AlbumSettings.createDefault());
		return album;
	}

	public static Observable<Media> loadAlbumMedia(Context context, final Album album,
                                                            final SortingMode sortingMode,
                                                            final SortingOrder sortingOrder)
	{
		// These two fixed names are checked before isVideo and gather media from every "#N$"
		// gallery under the image or video path instead of from the album's own path.
		if(album.getName().equals("全部照片")){
			return Observable.create((ObservableOnSubscribe<Media>) e -> {
				try
				{

					List<File> galleries = FileHelper.listDirectories(StorageHelper2.getSafeImagePath());
					for (File gallery : galleries)
					{
						String path = gallery.getPath();
						if (path.contains("#N$"))
						{
							List<File> media = FileHelper.listFilesWithSuffix(path, ".RWEN$");
							media.addAll(FileHelper.listFilesWithSuffix(path, ".RWEN+"));
							for (File mediaFile : media)
							{
								e.onNext(new Media(mediaFile.getPath()));
							}
						}
					}
					e.onComplete();
				}
				catch (Exception ex)
				{
					e.onError(ex);
				}
			});
		}else if(album.getName().equals("全部视频")){
			return Observable.create((ObservableOnSubscribe<Media>) e -> {
				try
				{

					List<File> galleries = FileHelper.listDirectories(StorageHelper2.getSafeVideoPath());
					for (File gallery : galleries)
					{
						String path = gallery.getPath();
						if (path.contains("#N$"))
						{
							List<File> media = FileHelper.listFilesWithSuffix(path, ".RWEV$");
							media.addAll(FileHelper.listFilesWithSuffix(path, ".RWEV+"));
							for (File mediaFile : media)
							{
								e.onNext(new Media(mediaFile.getPath()));
							}
						}
					}
					e.onComplete();
				}
				catch (Exception ex)
				{
					e.onError(ex);
				}
			});
		}
		// Otherwise the album path is listed and each path containing either marker variant for
		// the album's type is emitted; contains matches the marker anywhere in the path, not only
		// at its end.
		if (!album.isVideo())
		{
			return Observable.create((ObservableOnSubscribe<Media>) e -> {
				try
				{
					List<String> files = FileHelper.listAllFilePaths(album.getPath(), false);
					for (String s : files)
					{
						if (s.contains(".RWEN$") || s.contains(".RWEN+"))
						{
							e.onNext(new Media(s));
						}
					}
					e.onComplete();
				}
				catch (Exception ex)
				{
					e.onError(ex);
				}
			});
		}
		else
		{
			return Observable.create((ObservableOnSubscribe<Media>) e -> {
				try
				{
					List<String> files = FileHelper.listAllFilePaths(album.getPath(), false);
					for (String s : files)
					{
						if (s.contains(".RWEV$") || s.contains(".RWEV+"))
						{
							e.onNext(new Media(s));
						}
					}
					e.onComplete();
				}
				catch (Exception ex)
				{
					e.onError(ex);
				}
			});
		}
	}

	public static Observable<File1> listFolderContents(Context c, File1 file,
                                                                SortingMode sortingMode,
                                                                SortingOrder sortingOrder)
	{

		return Observable.create((ObservableOnSubscribe<File1>) e -> {
			try
			{
				// listFiles returns null when the path is not a directory, which makes the loop
				// throw into onError.
				File[] files = file.getFile().listFiles();
				for (File f : files)
				{
					String name = f.getName();
					// At the root from getSafeFilePath the "default#N$" folder is not shown
					// itself; its .RWEF$ and .RWEF+ files are listed in its place, one level deep.
					if (name.equals("default#N$") && file.getPath().equals(StorageHelper2.getSafeFilePath()))
					{
						File[] fis = new File(f.getPath()).listFiles();
						for (File fi : fis)
						{
							if (fi.getName().endsWith(".RWEF$") || fi.getName().endsWith(".RWEF+"))
								e.onNext(new File1(fi));
						}
					}
					else
					{
						if (name.endsWith("#N$") || name.endsWith(".RWEF$") || name.endsWith(".RWEF+"))
						{
							// At that root marked files are dropped, so only "#N$" folders and the
							// default folder's files appear; below it both folders and marked
							// files are emitted. A root holding "a#N$" and "x.RWEF$" emits only
							// "a#N$".
							if (!(file.getPath().equals(StorageHelper2.getSafeFilePath()) && (name.endsWith(".RWEF$") || name.endsWith(".RWEF+"))))
								e.onNext(new File1(f));
						}
					}
				}
				e.onComplete();
			}
			catch (Exception ex)
			{
				e.onError(ex);
			}
		});
	}

}
