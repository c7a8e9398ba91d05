/*
 * Two constants with empty bodies, differing only in name and ordinal.
 */
package app.json;

public	enum	NumberPolicy	{
	DEFAULT	{
	},

	STRING	{
	}

}
