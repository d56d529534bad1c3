/*
 * Wraps the ORMLite DAO for Cinema rows and adds lookups by cinema code and id, a delete by code,
 * and table clearing. The constructor gets the DAO and the connection source from the DbHelper
 * that DbMgr returns. Most methods catch SQLException, print it and return a default value: 0,
 * null or the value the result variable started with. deleteAllCinemas and getAll instead pass the
 * exception to the caller.
 */
package com.quanorel.yoteshin.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.model.MovieName;
import com.quanorel.yoteshin.model.UpcomingMovieName;
import com.quanorel.yoteshin.util.L;

import java.sql.SQLException;
import java.util.List;

public class CinemaDao {

    /**
     * Log tag used only by deleteAllCinemas.
     */
    private final static String TAG = L.tagFor(CinemaDao.class);
    
	private Dao<Cinema, Integer> cinemasDao;
    private ConnectionSource source;

    /**
     * Returned by getCinemaNameByCode when no row has the code, so callers can tell "not found"
     * apart from an SQL error, which leaves the initial value.
     */
    public static final String EMPTY_REC = "just_empty";
	public static final String NO_CINEMA = "no_cinema";

	/**
	 * Both lookups share one try block, so if getCinemaDao throws, source is never assigned
	 * either.
	 */
	public CinemaDao(Context context){
		DbHelper dbhelper = new DbMgr().getHelper(context);
		try {
			cinemasDao = dbhelper.getCinemaDao();
			source = dbhelper.getConnectionSource();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the row count reported by Dao.create, or 0 when the insert throws.
	 */
	public int create(Cinema cinema){

		int created = 0;
		try {
			created = cinemasDao.create(cinema);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return created;
	}

    /**
     * Inserts the cinema, or updates the row that has the same id. Returns the rows changed, or 0
     * on an SQL error.
     */
    public int createOrUpdate(Cinema cinema){

        int created = 0;
        try {
            created = cinemasDao.createOrUpdate(cinema).getNumLinesChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return created;
    }
	/**
	 * The argument is the name of a foreign-collection field in Cinema, not a cinema's name;
	 * ORMLite returns an empty collection bound to that field, and this method returns null on an
	 * SQL error.
	 */
	public ForeignCollection<MovieName> getForeignCollection(String name){
		ForeignCollection<MovieName> movieNames = null;

		try {
			movieNames = cinemasDao.getEmptyForeignCollection(name);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return movieNames;
	}

	/**
	 * Counts the matching rows first and runs the query only when the count is non-zero, so a
	 * missing code gives null without a query. When several rows share the code, the first row is
	 * returned.
	 */
	public Cinema getCinemaByCode( String cinemaCode ) {
		
		Cinema cinema = null;
		try {
			QueryBuilder<Cinema, Integer> queryBuilder = cinemasDao.queryBuilder();
			queryBuilder.where().eq("cinema_code", cinemaCode);
			PreparedQuery<Cinema> query = queryBuilder.prepare();
			// countOf runs a separate COUNT query with the same where clause as the prepared
			// query.
			long rows = queryBuilder.countOf();
			if (rows != 0) {
				cinema = cinemasDao.queryForFirst(query);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cinema;
	}

	/**
	 * Gives the matching cinema's name, EMPTY_REC when the code matches no row, or the initial
	 * value when a query throws.
	 */
	public String getCinemaNameByCode( String cinemaCode ) {
		
		String cinemaName = "";
		try {
			QueryBuilder<Cinema, Integer> queryBuilder = cinemasDao.queryBuilder();
			queryBuilder.where().eq("cinema_code", cinemaCode);
			PreparedQuery<Cinema> query = queryBuilder.prepare();
			long rows = queryBuilder.countOf();
			if (rows != 0) {
				Cinema cinema = cinemasDao.queryForFirst(query);
				cinemaName = cinema.name;
			}else{
				cinemaName = EMPTY_REC;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cinemaName;
	}
	/**
	 * Returns the first row whose id matches, or null when none matches or the query fails.
	 */
	public Cinema getCinemaById( int id ) {
		Cinema cinema = null;
		try {
			QueryBuilder<Cinema, Integer> builder = cinemasDao.queryBuilder();
			builder.distinct().where().eq("id", id);
			PreparedQuery<Cinema> query;
			query = builder.prepare();
			cinema = cinemasDao.queryForFirst(query);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cinema;
	}

	/**
	 * Returns the phone field of the first matching cinema, or the initial value when no row
	 * matches or the query throws.
	 */
	public String getCinemaPhonesByCode(String code) {
		String phones = "";
		try {
			QueryBuilder<Cinema, Integer> builder = cinemasDao.queryBuilder();
			PreparedQuery<Cinema> query;
			builder.distinct().where().eq("cinema_code", code);
			query = builder.prepare();
			Cinema cinema = cinemasDao.queryForFirst(query);
			if (cinema != null) {
				phones = cinema.phone;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return phones;
	}

	/**
	 * Clears the Cinema, MovieName and UpcomingMovieName tables in that order. An exception stops
	 * the sequence, so tables later in the order keep their rows.
	 */
	public void deleteAllCinemas() throws SQLException {

        L.logWarning(TAG, "deleting all");
		TableUtils.clearTable(source, Cinema.class);
		TableUtils.clearTable(source, MovieName.class);
		TableUtils.clearTable(source, UpcomingMovieName.class);
	}

	/**
	 * Deletes every Cinema row with this code and does nothing to MovieName rows. Errors are
	 * printed, not thrown.
	 */
	public void deleteCinema(String code) {

		DeleteBuilder<Cinema, Integer> builder = cinemasDao.deleteBuilder();
		try {
			builder.where().eq("cinema_code" , code);
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the whole Cinema table; SQL errors go to the caller.
	 */
	public List<Cinema> getAll() throws SQLException {
		QueryBuilder<Cinema, Integer> queryBuilder = cinemasDao.queryBuilder();
		return queryBuilder.query();
	}

}
