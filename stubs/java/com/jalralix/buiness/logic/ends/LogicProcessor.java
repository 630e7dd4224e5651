// Stand-in for the server's LogicProcessor.db (the server's SQL Server database can't be had
// here): runs the SQL over JDBC on H2 in MSSQLServer mode, at the address of the setting
// logic.db.url, and gives the rows as a Vector of Vectors of strings. H2 lacks CONVERT's style
// argument, so convert(char(n), x, 20) (yyyy-mm-dd hh:mi:ss) is handed to H2 as that format
// cut to n characters.
package com.jalralix.buiness.logic.ends;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogicProcessor
{
	public static final DB db = new DB();

	public static class DB
	{
		private static final Pattern CONVERT = Pattern.compile("(?i)convert\\(\\s*char\\((\\d+)\\)\\s*,");

		public static String url()
		{
			return System.getProperty("logic.db.url", "jdbc:h2:./band;MODE=MSSQLServer");
		}

		public Vector<Vector> queryData(String sql) throws Exception
		{
			try (Connection c = DriverManager.getConnection(url(), "sa", "");
					Statement st = c.createStatement();
					ResultSet rs = st.executeQuery(toH2(sql)))
			{
				Vector<Vector> rows = new Vector<Vector>();
				int n = rs.getMetaData().getColumnCount();
				while (rs.next())
				{
					Vector<String> row = new Vector<String>();
					for (int i = 1; i <= n; i++)
						row.add(rs.getString(i));
					rows.add(row);
				}
				return rows;
			}
		}

		/** Rewrites each convert(char(n), x, 20), where x may hold parentheses and commas. */
		static String toH2(String sql)
		{
			Matcher m = CONVERT.matcher(sql);
			StringBuilder out = new StringBuilder();
			int from = 0;
			while (m.find(from))
			{
				int depth = 0, i = m.end(), lastComma = -1;
				for (; i < sql.length(); i++)
				{
					char ch = sql.charAt(i);
					if (ch == '(')
						depth++;
					else if (ch == ')' && depth-- == 0)
						break;
					else if (ch == ',' && depth == 0)
						lastComma = i;
				}
				if (i >= sql.length() || lastComma < 0 || !"20".equals(sql.substring(lastComma + 1, i).trim()))
				{
					out.append(sql, from, m.end());
					from = m.end();
					continue;
				}
				// LEFT yields at most n characters and never pads, while SQL Server's char(n) pads
				// a shorter result with spaces, so for n above 19 the two differ by trailing
				// blanks.
				out.append(sql, from, m.start()).append("LEFT(FORMATDATETIME(").append(sql, m.end(), lastComma)
						.append(", 'yyyy-MM-dd HH:mm:ss'), ").append(m.group(1)).append(')');
				from = i + 1;
			}
			return out.append(sql.substring(from)).toString();
		}
	}
}
