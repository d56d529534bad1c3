/*
 * Stores Comment rows through an ORMLite DAO taken from the DbMgr helper, and reads or deletes
 * them by their pkId column. create returns 0 on failure. getAllByPkId and deleteByPkId catch SQL
 * errors even though they declare SQLException, while deleteAllComments lets them propagate.
 */
package com.quanorel.yoteshin.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quanorel.yoteshin.model.Comment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommentDao {

	private Dao<Comment, Integer> commentDao;
    private ConnectionSource source;

	public CommentDao(Context context){
		DbHelper dbhelper = new DbMgr().getHelper(context);
		try {
			commentDao = dbhelper.getCommentDao();
			source = dbhelper.getConnectionSource();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public int create(Comment comment){
		int created = 0;
		try {
			created = commentDao.create(comment);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return created;
	}

	/**
	 * Starts with an empty list, so a failed query returns an empty list rather than throwing. The
	 * distinct query returns every comment whose pkId matches.
	 */
	public List<Comment> getAllByPkId(String pkId) throws SQLException {
		List<Comment> list = new ArrayList<Comment>();
		try {
			QueryBuilder<Comment, Integer> builder = commentDao.queryBuilder();
			builder.distinct().where().eq("pkId", pkId);
			PreparedQuery<Comment> query;
			query = builder.prepare();
			list = commentDao.query(query);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void deleteAllComments() throws SQLException {
		TableUtils.clearTable(source, Comment.class);
	}

	/**
	 * Deletes every comment row with the given pkId; a failure is only printed.
	 */
	public void deleteByPkId(String pkId) throws SQLException {
		DeleteBuilder<Comment, Integer> builder = commentDao.deleteBuilder();
		try {
			builder.where().eq("pkId", pkId);
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
