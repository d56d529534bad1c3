/*
 * ORMLite open helper for the on-device database. It creates the Cinema, MovieName, Comment and
 * FavCinema tables on first open. On any version change it drops those tables and rebuilds them.
 * It also caches one DAO per entity for the DAO wrapper classes.
 */
package com.quanorel.yoteshin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.model.Comment;
import com.quanorel.yoteshin.model.FavCinema;
import com.quanorel.yoteshin.model.MovieName;
import com.quanorel.yoteshin.util.L;

import java.sql.SQLException;

public class DbHelper extends OrmLiteSqliteOpenHelper {
 
    private static final String DATABASE_NAME = "yoteshin.db";
    /**
     * Raising this value makes the next open run onUpgrade, which drops and recreates every table,
     * so stored favourites and comments are lost.
     */
    private static final int DATABASE_VERSION = 7;
    private static String TAG = L.tagFor(DbHelper.class);
 
    /**
     * The three DAOs are created lazily by their getters and then reused.
     */
    private Dao<Cinema, Integer> mCinemasDao = null;
    private Dao<Comment, Integer> mCommentDao = null;
    private Dao<FavCinema, Integer> favCinemasDao = null;
 
    public DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    
 
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                L.logInfo(TAG, "onCreate -- creating");
			    TableUtils.createTable(connectionSource, Cinema.class);
			    TableUtils.createTable(connectionSource, MovieName.class);
			    TableUtils.createTable(connectionSource, Comment.class);
			    // FavCinema is the only table created with the if-not-exists form, so an existing
			    // FavCinema table does not make onCreate fail.
			    TableUtils.createTableIfNotExists(connectionSource, FavCinema.class);
			} catch (SQLException e) {
                L.logError(TAG, "Can't create database", e);
			    e.printStackTrace();
			}
    }
 
    /**
     * Ignores the version numbers. The true flag makes each drop ignore errors, such as a table
     * that does not exist yet. The tables are then recreated through onCreate, and any remaining
     * SQLException is rethrown unchecked.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            L.logInfo(TAG, "onUpgrade");
            try {
            	TableUtils.dropTable(connectionSource, MovieName.class, true);
            	TableUtils.dropTable(connectionSource, Cinema.class, true);
            	TableUtils.dropTable(connectionSource, FavCinema.class, true);
            	TableUtils.dropTable(connectionSource, Comment.class, true);

            	onCreate(database, connectionSource);
            } catch (SQLException e) {
                L.logError(TAG, "Can't drop databases", e);
                throw new RuntimeException(e);
         }
    }
 
    /**
     * Lazily creates the DAO on first call; later calls return the cached instance.
     */
    public Dao<Cinema, Integer> getCinemaDao() throws SQLException {
        if (mCinemasDao == null) {
            mCinemasDao = getDao(Cinema.class);
        }
        return mCinemasDao;
    }

    public Dao<Comment, Integer> getCommentDao() throws SQLException {
        if (mCommentDao == null) {
            mCommentDao = getDao(Comment.class);
        }
        return mCommentDao;
    }

    public Dao<FavCinema, Integer> getFavCinemasDao() throws SQLException {
        if (favCinemasDao == null) {
            favCinemasDao = getDao(FavCinema.class);
        }
        return favCinemasDao;
    }


 
    /**
     * Close the database connections and clear the cached cinema DAO.
     */
    @Override
    public void close() {
            // Only the cinema DAO cache is reset, so the comment and favourite DAOs stay cached
            // after close.
            super.close();
            mCinemasDao = null;
    }
}
