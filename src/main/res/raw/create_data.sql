create table data (dataIndex integer primary key autoincrement, data1 text, data2 text, data3 text)
