/*
 * Static helpers that save, list, check and clear favourite cinemas. Each call gets a helper from
 * DbMgr using the application context and then uses its FavCinema DAO. SQL errors go to the
 * caller.
 */
package com.quanorel.yoteshin.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.table.TableUtils;
import com.quanorel.yoteshin.YoteShinApplication;
import com.quanorel.yoteshin.model.FavCinema;

import java.sql.SQLException;
import java.util.List;

public class FavCinemaDao {

	public FavCinemaDao() {
	    // Calls the helper lookup and discards the result.
	    this.getDbhelper();
	}

    public static DbHelper getDbhelper(){
        return  new DbMgr().getHelper(YoteShinApplication.appContext);
    }
	
	public static void saveFavCinema(FavCinema favCinema) throws SQLException{

        getDbhelper().getFavCinemasDao().create(favCinema);
	}
	
	public static List<FavCinema> getFavCinema() throws SQLException{
		
		List<FavCinema> mList = getDbhelper().getFavCinemasDao().queryForAll();
		
		return mList; 
	}
	
	/**
	 * Loads the full list twice, once for the size check and once for the loop. The result is true
	 * if any stored code equals the argument, ignoring case.
	 */
	public static boolean checkFavCinema(String cinemaCode) throws SQLException{
				
		boolean checkFav = false;
		if( getFavCinema().size() > 0 ){
			
			for( FavCinema f : getFavCinema()){
				
				checkFav = f.getCinemaCode().equalsIgnoreCase(cinemaCode) ? true : checkFav;
				
			}
		}
		
		return checkFav;		
	}
	
	/**
	 * Deletes every favourite whose cinema_code equals the argument. This is an SQL equality test,
	 * unlike the case-insensitive check above.
	 */
	public void removeFavCinema(String cinemaCode) throws SQLException{
		
		//Delete Query Builder
		Dao<FavCinema, Integer> favDAO = getDbhelper().getFavCinemasDao();
		DeleteBuilder<FavCinema, Integer> builder = favDAO.deleteBuilder();
		builder.where().eq("cinema_code", cinemaCode);
		PreparedDelete<FavCinema> dQuery = builder.prepare();
	    favDAO.delete(dQuery);
	}

    public void resetFav() throws SQLException {
        TableUtils.clearTable(getDbhelper().getConnectionSource(), FavCinema.class);
    }

}
