package com.belvoria.rwenie.data.provider;

import android.content.ContentResolver;
import android.database.Cursor;

import com.belvoria.rwenie.data.CursorHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class QueryUtils
{

    /**
     * Load items based on appropriate {@link Query} params
     *
     * @param query         {@link Query} object wrapping all the query parameters
     * @param resolver      resolver for the specified parameters
     * @param cursorHandler {@link CursorHandler} instance to handle records read from cursor
     * @param <T>           type of domain object expected
     * @return observable of the objects read from the cursor
     */
    public static <T> Observable<T> queryObservable(Query query, ContentResolver resolver,
                                                    CursorHandler<T> cursorHandler)
    {
        // The query runs on subscription, on the subscribing thread, and each subscription queries
        // again.
        return Observable.create((ObservableOnSubscribe<T>) e -> {
            Cursor cursor = null;
            try
            {
                cursor = query.getCursor(resolver);
                // A null cursor or zero rows completes without items.
                if (cursor != null && cursor.getCount() > 0)
                {
                    while (cursor.moveToNext())
                    {
                        e.onNext(cursorHandler.read(cursor));
                    }
                }
                e.onComplete();
            }
            catch (Exception ex)
            {
                // A failed read stops emission; rows already sent remain delivered.
                e.onError(ex);
            }
            finally
            {
                // Closed on every path, errors included.
                if (cursor != null) cursor.close();
            }
        });
    }
}
